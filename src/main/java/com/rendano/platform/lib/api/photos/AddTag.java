/*
 * Builds a photos.addTag call from a PhotoTag or from separate values; the PhotoTag form uses the
 * subject as tag_uid and sends an empty tag_text.
 */
package com.rendano.platform.lib.api.photos;

import com.rendano.platform.lib.api.BeboMethod;

public class AddTag extends BeboMethod {

    public AddTag(String sessionkey, PhotoTag tag) {
        this(sessionkey, tag.getPid(), tag.getSubject(), "", tag.getX(), tag.getY());
    }

    public AddTag(String sessionkey, String pid, String tagUid, String tagText, Float x, Float y) {
        super(sessionkey);
        addParameter("pid", pid);
        addParameter("tag_uid", tagUid);
        addParameter("tag_text", tagText);
        // Both coordinates must be non-null; 12.5f is sent as "12.5".
        addParameter("x", x.toString());
        addParameter("y", y.toString());
    }

    public String getMethodName() {
        return "photos.addTag";
    }

}
