package com.rendano.platform.lib.api.profile;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.api.BeboMethod;

import java.io.IOException;

/**
 * Get the default FBML content for a user's profile. This is only relevant for profile FBML.
 */
public class GetProfileSnml extends BeboMethod {

  /**
   * Holds the response body with its outer element removed; stays null until parseResponse has
   * run.
   */
  private String snml;
  /**
   * Constructs the GetProfileFBML API method
   * @param uid the uid of the user whose profile you want
   */
  public GetProfileSnml(String sessionKey, String uid){
    super(sessionKey);
    addParameter("uid",uid);
  }

  /**
   * returns the method name
   */
  @Override
  public String getMethodName() {
    return "profile.getFBML";
  }

  @Override
  protected void parseResponse(String xml) throws IOException, ApiException {
    // Keeps what lies between the first '>' and the last '<', so "<r><b>x</b></r>" becomes
    // "<b>x</b>". The inner markup is returned unparsed.
    snml = xml.substring(xml.indexOf('>')+1,xml.lastIndexOf('<'));
  }
  /**
   * Returns the profile markup with the enclosing response element stripped
   */
  public String getSnml() {
    return snml;
  }
}
