/*
 * Holds one cookie read from a data.getCookies reply. Its setters are package-private, so only
 * code in this package fills it and callers only read; a field the reply never sets stays null.
 */
package com.rendano.platform.lib.api.data;

import java.util.Date;

/**
 * One cookie from a data.getCookies response; fields the response leaves out stay null.
 */
public class Cookie {

    private String uid;
    private String name;
    private String value;
    /**
     * Held as a Date rather than text; null when the reply gives no expiry.
     */
    private Date expires;
    private String path;

    void setUid(String uid) {
        this.uid = uid;
    }

    void setName(String name) {
        this.name = name;
    }

    void setValue(String value) {
        this.value = value;
    }

    void setExpires(Date expires) {
        this.expires = expires;
    }

    void setPath(String path) {
        this.path = path;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Date getExpires() {
        return expires;
    }

    public String getPath() {
        return path;
    }
}
