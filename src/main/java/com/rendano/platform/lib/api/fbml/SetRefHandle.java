/*
 * Calls fbml.setRefHandle, sending handle unchanged and the snml argument under the parameter name
 * fbml.
 */
package com.rendano.platform.lib.api.fbml;

import com.rendano.platform.lib.api.BeboMethod;

public class SetRefHandle extends BeboMethod {

    public SetRefHandle(String sessionKey, String handle, String snml) {
        super(sessionKey);

        addParameter("handle", handle);
        addParameter("fbml", snml);
    }

    public String getMethodName() {
        return "fbml.setRefHandle";
    }
}
