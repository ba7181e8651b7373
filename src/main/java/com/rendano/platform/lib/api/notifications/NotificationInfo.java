/*
 * Holds one notification category's unread count and most recent value; the no-argument form
 * leaves unread at 0 and mostRecent null until the setters fill them.
 */
package com.rendano.platform.lib.api.notifications;

public class NotificationInfo {
    private int unread;
    private String mostRecent;

    public NotificationInfo(int unread, String mostRecent) {
        this.unread = unread;
        this.mostRecent = mostRecent;
    }

    public NotificationInfo() {
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getMostRecent() {
        return mostRecent;
    }

    public void setMostRecent(String mostRecent) {
        this.mostRecent = mostRecent;
    }
}
