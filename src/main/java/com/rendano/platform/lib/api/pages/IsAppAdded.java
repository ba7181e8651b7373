/*
 * Calls pages.isAppAdded with only the session key; hasAdded returns the superclass's isSuccessful
 * flag instead of reading any reply field.
 */
package com.rendano.platform.lib.api.pages;

import com.rendano.platform.lib.api.BeboMethod;

public class IsAppAdded extends BeboMethod {

    public IsAppAdded(String sessionkey) {
        super(sessionkey);
    }

    public String getMethodName() {
        return "pages.isAppAdded";
    }

    public boolean hasAdded() {
        return isSuccessful();
    }
}
