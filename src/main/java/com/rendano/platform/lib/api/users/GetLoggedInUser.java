/*
 * Sends users.getLoggedInUser and keeps the reply's text as the uid.
 */
package com.rendano.platform.lib.api.users;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import org.xml.sax.Attributes;

public class GetLoggedInUser extends BeboMethod {

  private String uid;

  public GetLoggedInUser(String sessionKey){
    super(sessionKey);
  }
  /**
   * returns the method name
   */
  @Override
  public String getMethodName() {
    return "users.getLoggedInUser";
  }

  public String getUid() {
    return uid;
  }

  /**
   * Lets a caller set the uid directly; a later parse overwrites it.
   */
  public void setUid(String uid) {
    this.uid = uid;
  }

  @Override
  public BeboDefaultHandler getHandler(){
        return new BeboDefaultHandler() {
			public void cdata(String tagName, String text) throws ApiException {
				// Every text callback overwrites uid whatever its tag name, so the text of the
				// last element seen wins.
				uid=text;
				
			}

			public void tag(String tagName, Attributes attributes) {
			}
        	
        };
  }
}
