/*
 * Requests auth.createToken with an empty session key and keeps text from the reply as the token.
 */
package com.rendano.platform.lib.api.auth;

import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import org.xml.sax.Attributes;

public class AuthCreateToken extends BeboMethod {

    private String token;

    public AuthCreateToken() {
        super("");
    }

    public String getMethodName() {
        return "auth.createToken";
    }

    public String getToken() {
        return token;
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {

            public void cdata(String tagName, String text) {
                // Every text callback overwrites token, so getToken returns the last text
                // reported; it stays null until a reply is parsed.
                token = text;
            }

            public void tag(String tagName, Attributes attributes) {
            }
        };
    }
}
