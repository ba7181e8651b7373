/*
 * Calls notifications.send to deliver markup to the given recipients, always with no_email set to
 * Y, and keeps any reply text other than an acknowledgement as a confirmation URL.
 */
package com.rendano.platform.lib.api.notifications;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import org.xml.sax.Attributes;

public class SendNotifications extends BeboMethod {
    private String confirmationUrl;

    public SendNotifications(String sessionKey, String toIds, String snml) {
        super(sessionKey);
        addParameter("to_ids", toIds);
        addParameter("notification", snml);
        addParameter("no_email", "Y");
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {
            public void cdata(String tagName, String text) throws ApiException {
                // A reply of "1", ignoring surrounding whitespace, leaves confirmationUrl null;
                // any other text, such as a URL, is stored untrimmed, and later text for the same
                // tag overwrites it.
                if (tagName.equals("notifications_send_response") && !"1".equals(text.trim())) {
                    confirmationUrl = text;
                }
            }

            public void tag(String tagName, Attributes attributes) {
            }
        };
    }

    public String getMethodName() {
        return "notifications.send";
    }

    public String getConfirmationUrl() {
        return confirmationUrl;
    }

    public void setConfirmationUrl(String confirmationUrl) {
        this.confirmationUrl = confirmationUrl;
    }
}
