/*
 * Exchanges an auth token for a session through auth.getSession. The token is sent as auth_token,
 * and the reply's session_key, uid and expires elements fill the fields that the getters read
 * after execute.
 */
package com.rendano.platform.lib.api.auth;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.Date;

import org.xml.sax.Attributes;

public class AuthGetSession extends BeboMethod {

    private String token;
    private Date expirationDate;
    private boolean goingToExpire = false;
    private String sessionKey;
    private String uid;

    public AuthGetSession(String token) {
        // An empty session key is sent, since the session is what the reply supplies.
        super("");
        this.token = token;

        addParameter("auth_token", token);
    }

    public String getMethodName() {
        return "auth.getSession";
    }

    public String getToken() {
        return token;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isGoingToExpire() {
        return goingToExpire;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUid() {
        return uid;
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {

            public void cdata(String tagName, String text) throws ApiException {
                if ("session_key".equals(tagName)) {
                    AuthGetSession.this.sessionKey = text;
                }
                else if ("uid".equals(tagName)) {
                    AuthGetSession.this.uid = text;
                }
                else if ("expires".equals(tagName)) {
                    // goingToExpire turns true only when an expires element arrives. Its text is
                    // read as milliseconds since the epoch, so "1000" gives one second past it.
                    // Non-numeric text throws NumberFormatException.
                    AuthGetSession.this.goingToExpire = true;
                    AuthGetSession.this.expirationDate = new Date(Long.parseLong(text));
                }
            }

            public void tag(String tagName, Attributes attributes) {
            }
        };
    }

}
