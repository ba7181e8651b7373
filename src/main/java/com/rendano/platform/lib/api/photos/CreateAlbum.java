/*
 * Calls photos.createAlbum with a name, location and description, and reads the reply into one
 * Album that getAlbum returns. Every text callback writes to that same object, whatever element
 * encloses the text.
 */
package com.rendano.platform.lib.api.photos;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.Date;

import org.xml.sax.Attributes;

public class CreateAlbum extends BeboMethod {
    /**
     * Stays null until the first text callback, so a reply with no text leaves getAlbum returning
     * null.
     */
    private Album album;

    public CreateAlbum(String sessionkey, String name, String location, String description) {
        super(sessionkey);
        addParameter("name", name);
        addParameter("location", location);
        addParameter("description", description);
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            public void cdata(String tagName, String text) throws ApiException {
                if (album == null) album = new Album();
                // modified and created are parsed as long milliseconds for Date, so "1000" becomes
                // one second after the epoch; non-numeric text there, or in size, throws
                // NumberFormatException.
                if ("aid".equals(tagName))
                    album.setAid(text);
                else if ("cover_pid".equals(tagName))
                    album.setCoverPid(text);
                else if ("owner".equals(tagName))
                    album.setOwner(text);
                else if ("name".equals(tagName))
                    album.setName(text);
                else if ("modified".equals(tagName))
                    album.setLastModified(new Date(Long.parseLong(text)));
                else if ("created".equals(tagName))
                    album.setCreated(new Date(Long.parseLong(text)));
                else if ("description".equals(tagName))
                    album.setDescription(text);
                else if ("location".equals(tagName))
                    album.setLocation(text);
                else if ("link".equals(tagName))
                    album.setLink(text);
                else if ("size".equals(tagName))
                    album.setSize(Integer.parseInt(text));
            }

            // Opening tags need no action, since every field goes to the single album.
            public void tag(String tagName, Attributes attributes) {
            }
        };
    }

    public String getMethodName() {
        return "photos.createAlbum";
    }

    public Album getAlbum() {
        return album;
    }

}
