/*
 * Holds one photo read from a photos.upload or photos.get reply. Only code in this package can
 * call the package-private setters, so callers just read; any field the reply leaves out stays
 * null.
 */
package com.rendano.platform.lib.api.photos;

import java.util.Date;

/**
 * One photo from a photos.upload or photos.get response; absent fields stay null.
 */
public class Photo {

    /**
     * The pid and aid stay strings as the reply gives them.
     */
    private String pid;
    private String aid;
    private String owner;
    /**
     * The three source fields, src, srcBig and srcSmall, are filled independently; a reply may set
     * any of them and leave the rest null.
     */
    private String src;
    private String srcBig;
    private String srcSmall;
    private String link;
    private String caption;
    /**
     * Held as a Date and null when absent, unlike the strings above.
     */
    private Date created;

    void setPid(String pid) {
        this.pid = pid;
    }

    void setAid(String aid) {
        this.aid = aid;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    void setSrc(String src) {
        this.src = src;
    }

    void setSrcBig(String srcBig) {
        this.srcBig = srcBig;
    }

    void setSrcSmall(String srcSmall) {
        this.srcSmall = srcSmall;
    }

    void setLink(String link) {
        this.link = link;
    }

    void setCaption(String caption) {
        this.caption = caption;
    }

    void setCreated(Date created) {
        this.created = created;
    }

    public String getPid() {
        return pid;
    }

    public String getAid() {
        return aid;
    }

    public String getOwner() {
        return owner;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcBig() {
        return srcBig;
    }

    public String getSrcSmall() {
        return srcSmall;
    }

    public String getLink() {
        return link;
    }

    public String getCaption() {
        return caption;
    }

    public Date getCreated() {
        return created;
    }
}
