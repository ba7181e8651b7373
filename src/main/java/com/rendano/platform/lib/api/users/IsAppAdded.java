package com.rendano.platform.lib.api.users;

import com.rendano.platform.lib.api.BeboMethod;

/**
 * Determines if the user has added this application. Can only be used on uids
 * within the session; i.e. it is forbidden to request information about a uid
 * that is not part of the session. This method asks "Does Bebo know if this
 * user has installed this application?" Implies the user agent of the current
 * page load has been used to login this user into bebo and install the
 * application
 */

public class IsAppAdded extends BeboMethod {

  /**
   * No uid is sent; only the session key is passed.
   */
  public IsAppAdded(String sessionKey) {
    super(sessionKey);
  }

  /**
   * returns the method name
   */
  @Override
  public String getMethodName() {
    return "users.isAppAdded";
  }

  /**
   * true if application and user have been bound together, false if not.
   */
  public boolean hasAdded(){
    // Answers from the call's success flag. No response body is parsed for this method.
    return isSuccessful();
  }
}
