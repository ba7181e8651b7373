/*
 * Holds one page read from a pages.getInfo reply. Package-private setters mean only code in this
 * package fills it; callers read through the getters, and a field the reply leaves out stays null,
 * or false for hasAddedApp.
 */
package com.rendano.platform.lib.api.pages;

/**
 * One page's fields from a pages.getInfo response; absent fields stay null or false.
 */
public class PageInfo {

    private String uid;
    private String name;
    /**
     * A primitive, so an absent value and an explicit false both read as false and cannot be told
     * apart.
     */
    private boolean hasAddedApp;
    /**
     * Four picture URLs are kept side by side as separate fields; nothing here derives one from
     * another.
     */
    private String picUrl;
    private String bigPicUrl;
    private String smallPicUrl;
    private String squarePicUrl;
    private String type;

    void setUid(String uid) {
        this.uid = uid;
    }

    void setName(String name) {
        this.name = name;
    }

    void setHasAddedApp(boolean hasAddedApp) {
        this.hasAddedApp = hasAddedApp;
    }

    void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    void setSquarePicUrl(String squarePicUrl) {
        this.squarePicUrl = squarePicUrl;
    }

    void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public boolean isHasAddedApp() {
        return hasAddedApp;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getSquarePicUrl() {
        return squarePicUrl;
    }

    public String getType() {
        return type;
    }
}
