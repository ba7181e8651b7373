/*
 * Calls pages.isFan with only the session key and reports the superclass's isSuccessful flag
 * through hasAdded.
 */
package com.rendano.platform.lib.api.pages;

import com.rendano.platform.lib.api.BeboMethod;

public class isFan extends BeboMethod {

    public isFan(String sessionkey) {
        super(sessionkey);
    }

    public String getMethodName() {
        return "pages.isFan";
    }

    public boolean hasAdded() {
        return isSuccessful();
    }
}
