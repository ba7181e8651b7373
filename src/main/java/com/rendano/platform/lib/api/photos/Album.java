/*
 * Holds one album read from a photos.createAlbum or photos.getAlbums reply. Its setters are
 * package-private, so only code in this package fills it and callers only read; an absent string
 * or date stays null.
 */
package com.rendano.platform.lib.api.photos;

import java.util.Date;

/**
 * One album from a photos.createAlbum or photos.getAlbums response; absent fields stay null or 0.
 */
public class Album {

    /**
     * Both aid and coverPid are kept as strings as the reply gives them, not parsed as numbers.
     */
    private String aid;
    private String coverPid;
    private String owner;
    private String name;
    /**
     * Both timestamps are held as Date objects; each stays null when the reply omits it.
     */
    private Date created;
    private Date lastModified;
    private String description;
    private String location;
    private String link;
    /**
     * A primitive int: when the reply gives no size it reads 0, the same as a reported 0, so the
     * two cannot be told apart.
     */
    private int size;

    void setAid(String aid) {
        this.aid = aid;
    }

    void setCoverPid(String coverPid) {
        this.coverPid = coverPid;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    void setName(String name) {
        this.name = name;
    }

    void setCreated(Date created) {
        this.created = created;
    }

    void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    void setDescription(String description) {
        this.description = description;
    }

    void setLocation(String location) {
        this.location = location;
    }

    void setLink(String link) {
        this.link = link;
    }

    void setSize(int size) {
        this.size = size;
    }

    public String getAid() {
        return aid;
    }

    public String getCoverPid() {
        return coverPid;
    }

    public String getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public Date getCreated() {
        return created;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getLink() {
        return link;
    }

    public int getSize() {
        return size;
    }
}
