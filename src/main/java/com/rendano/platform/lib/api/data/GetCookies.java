/*
 * Calls data.getCookies for a uid and cookie name and rebuilds the reply as Cookie objects. A
 * cookie start tag opens a new Cookie, and the text of its uid, name, path, value and expires
 * children fills it. The matching end tag appends it to the list that getCookies returns.
 */
package com.rendano.platform.lib.api.data;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

public class GetCookies extends BeboMethod {

    private List<Cookie> cookies = new ArrayList<Cookie>();

    public GetCookies(String sessionKey, String uid, String name) {
        super(sessionKey);
        addParameter("uid", uid);
        addParameter("name", name);
    }

    public String getMethodName() {
        return "data.getCookies";
    }

    public BeboDefaultHandler getHandler() {
        return new BeboDefaultHandler() {

            // Set by tag and read by cdata and endTag, so child elements must come after a cookie
            // start tag.
            private Cookie currentCookie;

            public void cdata(String tagName, String text) throws ApiException {
                if ("uid".equals(tagName)) {
                    currentCookie.setUid(text);
                }
                else if ("name".equals(tagName)) {
                    currentCookie.setName(text);
                }
                else if ("path".equals(tagName)) {
                    currentCookie.setPath(text);
                }
                else if ("value".equals(tagName)) {
                    currentCookie.setValue(text);
                }
                else if ("expires".equals(tagName)) {
                    // The text is read as milliseconds since the epoch; non-numeric text throws
                    // NumberFormatException.
                    currentCookie.setExpires(new Date(Long.parseLong(text)));
                }
            }

            public void tag(String tagName, Attributes attributes) {
                if ("cookie".equals(tagName)) {
                    currentCookie = new Cookie();
                }
            }

            public void endTag(String tagName) {
                if ("cookie".equals(tagName)) {
                    // The list persists across executions on one instance, so a repeated call
                    // appends the same cookies again.
                    cookies.add(currentCookie);
                }
            }
        };
    }

    public List<Cookie> getCookies() {
        return cookies;
    }
}
