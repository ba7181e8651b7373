/*
 * Calls photos.getAlbums and collects one Album per album element of the reply. Opening an album
 * tag starts a new object, text callbacks fill it, and closing the tag appends it to the list that
 * getAlbums returns, so order follows the reply.
 */
package com.rendano.platform.lib.api.photos;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

public class GetAlbums extends BeboMethod {
    private List<Album> albums = new ArrayList<Album>();

    public GetAlbums(String sessionkey, String uid, String pids) {
        super(sessionkey);
        // uid and pids are optional: a null value leaves that parameter out of the request
        // entirely.
        if (uid != null) addParameter("uid", uid);
        if (pids != null) addParameter("pids", pids);
    }

    public String getMethodName() {
        return "photos.getAlbums";
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            // Null until the first album tag opens, so field text outside an album element throws
            // a NullPointerException.
            private Album album;

            public void cdata(String tagName, String text) throws ApiException {
                // Dates are read as epoch milliseconds, so "86400000" is one day after the epoch;
                // size must parse as an int.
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

            public void tag(String tagName, Attributes attributes) {
                if ("album".equals(tagName)) {
                    album = new Album();
                }
            }

            public void endTag(String tagName) {
                // Appending on close rather than on open means each album is complete by the time
                // it is listed.
                if ("album".equals(tagName)) albums.add(album);
            }
        };
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
