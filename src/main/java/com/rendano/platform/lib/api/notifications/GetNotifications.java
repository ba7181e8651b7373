/*
 * Calls notifications.get for a session and sorts the XML reply into three counters (messages,
 * pokes, shares) and three lists of uids (friend requests, group invites, event invites). The
 * handler returned by getHandler writes straight into the instance fields, and the getters return
 * those same objects. A grouping tag selects which counter or list receives the text that follows
 * it, so the getters hold data only after a reply has been parsed.
 */
package com.rendano.platform.lib.api.notifications;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetNotifications extends BeboMethod {
    /**
     * Created up front, so the getters never return null; a category missing from the reply keeps
     * unread at 0 and mostRecent null.
     */
    private NotificationInfo messages = new NotificationInfo();
    private NotificationInfo pokes = new NotificationInfo();
    private NotificationInfo shares = new NotificationInfo();
    private List<String> friendRequests = new ArrayList<String>();
    private List<String> groupInvites = new ArrayList<String>();
    private List<String> eventInvites = new ArrayList<String>();

    public GetNotifications(String sessionKey) {
        super(sessionKey);
    }

    public String getMethodName() {
        return "notifications.get";
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            // Both start null and are set only by tag, so a uid before any list tag, or an unread
            // or most_recent before any counter tag, throws a NullPointerException.
            private List<String> currentList;
            private NotificationInfo currentInfo;

            public void cdata(String tagName, String text) throws ApiException {
                if ("uid".equals(tagName))
                    currentList.add(text);
                else if ("unread".equals(tagName))
                    currentInfo.setUnread(Integer.parseInt(text));
                else if ("most_recent".equals(tagName))
                    currentInfo.setMostRecent(text);
            }

            // Neither pointer is reset when a group closes, so later text still lands in the last
            // group selected.
            public void tag(String tagName, Attributes attributes) {
                if ("messages".equals(tagName))
                    currentInfo = messages;
                else if ("pokes".equals(tagName))
                    currentInfo = pokes;
                else if ("shares".equals(tagName))
                    currentInfo = shares;
                else if ("friend_requests".equals(tagName))
                    currentList = friendRequests;
                else if ("group_invites".equals(tagName))
                    currentList = groupInvites;
                else if ("event_invites".equals(tagName))
                    currentList = eventInvites;
            }
        };
    }

    public NotificationInfo getMessages() {
        return messages;
    }

    public NotificationInfo getPokes() {
        return pokes;
    }

    public NotificationInfo getShares() {
        return shares;
    }

    public List<String> getFriendRequests() {
        return friendRequests;
    }

    public List<String> getGroupInvites() {
        return groupInvites;
    }

    public List<String> getEventInvites() {
        return eventInvites;
    }
}
