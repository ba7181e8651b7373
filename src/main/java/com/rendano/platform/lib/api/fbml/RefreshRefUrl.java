/*
 * Calls fbml.refreshRefUrl, sending the given url; success comes from the inherited handler.
 */
package com.rendano.platform.lib.api.fbml;

import com.rendano.platform.lib.api.BeboMethod;

public class RefreshRefUrl extends BeboMethod {

    public RefreshRefUrl(String sessionKey, String url) {
        super(sessionKey);
        addParameter("url", url);
    }

    public String getMethodName() {
        return "fbml.refreshRefUrl";
    }

}
