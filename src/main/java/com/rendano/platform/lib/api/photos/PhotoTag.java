package com.rendano.platform.lib.api.photos;

/**
 * A tag on a photo: the tagged photo, the subject (a uid or a text) and where it sits, x and y in
 * percent of the photo's width and height. Filled from a photos.getTags response, or by a caller
 * for AddTag.
 */
public class PhotoTag {

    private String pid;
    private String subject;
    private Float x;
    private Float y;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public void setY(Float y) {
        this.y = y;
    }

    public String getPid() {
        return pid;
    }

    public String getSubject() {
        return subject;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }
}
