/*
 * Sends admin.getAppProperties for an optional set of properties and turns the reply into an
 * AppPropertySet. The constructor sends the requested properties as a JSON array string. The
 * handler from getHandler reads the response element's text as a JSON array of one-key objects and
 * converts each value by its property's required type. The result is available through
 * getAppProperties only after that handler has seen the response element.
 */
package com.rendano.platform.lib.api.properties;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.AppProperty;
import com.rendano.platform.lib.AppPropertySet;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.PreloadSnql;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.EnumSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Method to get specific properties about the application that were
 * set up when the application was deployed
 */
public class AdminGetAppProperties extends BeboMethod {
	
  private AppPropertySet appProperties;
  
  /**
   * Create an AdminGetProperties Object
   * @param sessionKey The sessionKey of the current session
   * @param requestedProperties The properties requested - this is an EnumSet<AppProperty>
   */
  public AdminGetAppProperties(String sessionKey, EnumSet<AppProperty> requestedProperties) {
    super(sessionKey);
    // With a null set, no properties parameter is added to the request at all.
    if (requestedProperties != null) {
		JSONArray properties = new JSONArray();
		for (AppProperty prop : requestedProperties)
		properties.put(prop);
		addParameter("properties", properties.toString());
    }
  }
  
  /**
   * Get the method name
   */
  @Override
  public String getMethodName() {
    return "admin.getAppProperties";
  }
  
  /**
   * Get the set of AppProperties containing the properties requested
   */
  public AppPropertySet getAppProperties() {
	// This stays null until the handler has received the response element's text.
	return appProperties;
  }
  
  
	@SuppressWarnings("unchecked")
	@Override
	public BeboDefaultHandler getHandler() {
		return new BeboDefaultHandler() {	
			public void cdata(String tagName, String text) throws ApiException {
				if (tagName.equals("admin_getAppProperties_response")) {
					// A fresh set replaces any earlier result each time the response text arrives.
					appProperties = new AppPropertySet();
					try {
						JSONArray map = new JSONArray(text);
						for (int i=0; i<map.length(); i++) {
							// Only the first key of each object is read: for example, {"p":"v"}
							// yields the property name p with the value v, and any other keys are
							// ignored.
							String propName = map.getJSONObject(i).names().getString(0);
							AppProperty key = AppProperty.find(propName);
							switch (key.getRequiredType()) {
							case STRING :
								appProperties.add(key,map.getJSONObject(i).getString(propName));
								break;
							case BOOLEAN :
								appProperties.add(key, new Boolean(map.getJSONObject(i).getBoolean(propName)));
								break;
							case PRELOADSNQL :
								String snqltxt = map.getJSONObject(i).getString(propName);
								PreloadSnql preloadsnql;
								// An empty string stores a null value under the key. Otherwise the
								// text is a JSON object that maps each rule name to an object
								// holding pattern and query strings, and each entry becomes one
								// rule.
								if (snqltxt.equals("")) preloadsnql = null;
								else {
									JSONObject preloadsnqlJson = new JSONObject(snqltxt);
									preloadsnql = new PreloadSnql();
									Iterator<String> j = preloadsnqlJson.keys();
									while (j.hasNext()) {
										String ruleName = j.next();
										String pattern = preloadsnqlJson.getJSONObject(ruleName).getString("pattern");
										String query = preloadsnqlJson.getJSONObject(ruleName).getString("query");
										preloadsnql.setPreloadSnqlRule(ruleName, pattern, query);
									}
								}
								appProperties.add(key, preloadsnql);
								break;
							}
						}
					} catch (JSONException ex) {
						// Malformed JSON, or a missing key, surfaces as an ApiException that
						// carries the parser's message and the code 0.
						throw new ApiException(ex.getMessage(), 0);
					}
				}
			}

			public void tag(String tagName, Attributes attributes) {
			}
			
		};
	}
}
