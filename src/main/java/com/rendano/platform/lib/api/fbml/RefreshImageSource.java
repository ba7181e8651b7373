/*
 * Calls fbml.refreshImgSrc with the given url; the reply only sets the inherited successful flag.
 */
package com.rendano.platform.lib.api.fbml;

import com.rendano.platform.lib.api.BeboMethod;

public class RefreshImageSource extends BeboMethod {

    public RefreshImageSource(String sessionKey, String url) {
        super(sessionKey);
        addParameter("url", url);
    }

    public String getMethodName() {
        return "fbml.refreshImgSrc";
    }
    
}
