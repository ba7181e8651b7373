/*
 * Calls photos.get and builds one Photo per photo element of the reply: started when the tag
 * opens, filled by text callbacks and appended when it closes. getPhotos returns the live field,
 * so the list grows in reply order and is not copied.
 */
package com.rendano.platform.lib.api.photos;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

public class GetPhotos extends BeboMethod {
    private List<Photo> photos = new ArrayList<Photo>();

    public GetPhotos(String sessionkey, String pids, String aid, String subjectId) {
        super(sessionkey);
        // Each filter is optional and left out when null; subjectId is sent under the name
        // subj_id.
        if (aid != null) addParameter("aid", aid);
        if (pids != null) addParameter("pids", pids);
        if (subjectId != null) addParameter("subj_id", subjectId);
    }

    public String getMethodName() {
        return "photos.get";
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            // Null before the first photo tag, so field text outside a photo element throws a
            // NullPointerException.
            private Photo currentPhoto;

            public void cdata(String tagName, String text) throws ApiException {
                // created is read as epoch milliseconds, so "60000" gives one minute past the
                // epoch; non-numeric text throws NumberFormatException.
                if ("pid".equals(tagName))
                    currentPhoto.setPid(text);
                else if ("aid".equals(tagName))
                    currentPhoto.setAid(text);
                else if ("owner".equals(tagName))
                    currentPhoto.setOwner(text);
                else if ("src".equals(tagName))
                    currentPhoto.setSrc(text);
                else if ("src_big".equals(tagName))
                    currentPhoto.setSrcBig(text);
                else if ("src_small".equals(tagName))
                    currentPhoto.setSrcSmall(text);
                else if ("link".equals(tagName))
                    currentPhoto.setLink(text);
                else if ("caption".equals(tagName))
                    currentPhoto.setCaption(text);
                else if ("created".equals(tagName))
                    currentPhoto.setCreated(new Date(Long.parseLong(text)));
            }

            // A photo element with no field text still adds an empty Photo to the list.
            public void tag(String tagName, Attributes attributes) {
                if ("photo".equals(tagName))
                    currentPhoto = new Photo();
            }

            public void endTag(String tagName) {
                if ("photo".equals(tagName)) photos.add(currentPhoto);
            }
        };
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
