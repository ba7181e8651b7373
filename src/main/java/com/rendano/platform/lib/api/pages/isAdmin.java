/*
 * Calls pages.isAdmin with only the session key and reports the superclass's isSuccessful flag
 * through hasAdded.
 */
package com.rendano.platform.lib.api.pages;

import com.rendano.platform.lib.api.BeboMethod;

public class isAdmin extends BeboMethod {

    public isAdmin(String sessionkey) {
        super(sessionkey);
    }

    public String getMethodName() {
        return "pages.isAdmin";
    }

    public boolean hasAdded() {
        return isSuccessful();
    }
}
