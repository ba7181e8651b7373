package com.rendano.platform.lib.api.profile;

import com.rendano.platform.lib.api.BeboMethod;

/**
 * Sets the default profile FBML for a user's profile
 */
public class SetProfileSnml extends BeboMethod {
  
  /**
   * Constructs the SetProfileFBML API call.
   * @param snml FBML for the profile box
   * @param uid the id of the user
   */
  public SetProfileSnml(String sessionKey, long uid, String snml) {
    super(sessionKey);
    // The profile markup goes out under the parameter name "markup", and the long uid is sent as
    // its decimal string.
    addParameter("markup",snml);
    addParameter("uid",String.valueOf(uid));
  }
  /**
   * returns the method name
   */
  public String getMethodName() {
    return "profile.setFBML";
  }
}
