/*
 * Calls photos.getTags for the given photo ids and returns one PhotoTag per photo_tag element,
 * created on the opening tag, filled from text and listed on the closing tag.
 */
package com.rendano.platform.lib.api.photos;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetTags extends BeboMethod {

    /**
     * Package-private, and the same list object that getTags returns.
     */
    List<PhotoTag> tags = new ArrayList<PhotoTag>();

    public GetTags(String sessionkey, String pids) {
        super(sessionkey);
        // pids is always sent, even when null; this call has no optional form.
        addParameter("pids", pids);
    }

    public String getMethodName() {
        return "photos.getTags";
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            private PhotoTag tag;

            public void cdata(String tagName, String text) throws ApiException {
                // xcoord and ycoord go through Float.valueOf, so "33.5" becomes 33.5f and
                // non-numeric text throws NumberFormatException; text before any photo_tag finds
                // tag null.
                if ("pid".equals(tagName))
                    tag.setPid(text);
                else if ("subject".equals(tagName))
                    tag.setSubject(text);
                else if ("xcoord".equals(tagName))
                    tag.setX(Float.valueOf(text));
                else if ("ycoord".equals(tagName))
                    tag.setY(Float.valueOf(text));
            }

            public void tag(String tagName, Attributes attributes) {
                if ("photo_tag".equals(tagName)) {
                    tag = new PhotoTag();
                }
            }

            public void endTag(String tagName) {
                if ("photo_tag".equals(tagName)) tags.add(tag);
            }
        };
    }

    public List<PhotoTag> getTags() {
        return tags;
    }
}
