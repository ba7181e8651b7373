package com.rendano.platform.lib.api.properties;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.AppPropertySet;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import org.xml.sax.Attributes;

/**
 * Method to set specific properties about the application that were
 * set up when application was deployed
 */
public class AdminSetAppProperties extends BeboMethod {
  
  /**
   * Stays false until the admin_setAppProperties_response element has been parsed.
   */
  boolean set = false;
	
  /**
   * Create an AdminSetProperties Object
   * @param sessionKey The sessionKey of the current session
   * @param propertyMap The properties to set as application properties
   * @throws ApiException
   */
  public AdminSetAppProperties(String sessionKey, AppPropertySet propertyMap) throws ApiException {
    
    super(sessionKey);
    
    // A null map sends no "properties" parameter.
    if (propertyMap != null) 
      addParameter("properties", propertyMap.toJsonString());
    
  }
  
  /**
   * Get the method name
   */
  public String getMethodName() {
    return "admin.setAppProperties";
  }
  
  public boolean getSet() {
    return set;
  }
  
  
	public BeboDefaultHandler getHandler() {
		return new BeboDefaultHandler() {	
			public void cdata(String tagName, String text) throws ApiException {
				if (tagName.equals("admin_setAppProperties_response")) {
					set = extractBoolean(text);
				}
			}

			public void tag(String tagName, Attributes attributes) {
			}

			// "1" gives true and any other integer gives false. Text that is not an integer, " 1"
			// included, throws NumberFormatException.
			public boolean extractBoolean(String text) {
				if (Integer.parseInt(text) == 1) {
					return true;
				} else {
					return false;
				}
		    }	
			
		};
	}
  
}
