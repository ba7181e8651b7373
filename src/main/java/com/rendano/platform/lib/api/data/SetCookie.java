/*
 * Calls data.setCookie, sending name, value, uid, expires and path as given, each added even when
 * null; only the inherited status handler reads the reply.
 */
package com.rendano.platform.lib.api.data;

import com.rendano.platform.lib.api.BeboMethod;

public class SetCookie extends BeboMethod {

    public SetCookie(String sessionKey, String uid, String name, String value, String expires, String path) {
        super(sessionKey);

        addParameter("name", name);
        addParameter("value", value);
        addParameter("uid", uid);
        addParameter("expires", expires);
        addParameter("path", path);
    }

    public String getMethodName() {
        return "data.setCookie";
    }
}
