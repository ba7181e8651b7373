/*
 * Requests friends.getAppUsers with only the session key. It collects the text of each uid
 * element, in document order, into the list that getUids returns, and ignores other elements.
 */
package com.rendano.platform.lib.api.friends;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetAppUsers extends BeboMethod {
	/**
	 * Nothing here clears the list, so parsing a second response appends to the first one's uids.
	 */
	private List<String> uids = new ArrayList<String>();

	public GetAppUsers(String sessionKey) {
		super(sessionKey);
	}

	@Override
	public String getMethodName() {
		return "friends.getAppUsers";
	}

	public List<String> getUids() {
		return uids;
	}
	
	@Override
	public BeboDefaultHandler getHandler() {
		return new BeboDefaultHandler() {
			public void cdata(String tag, String value) throws ApiException {
				if ("uid".equals(tag)) {
					uids.add(value);
				}
			}

			public void tag(String tag, Attributes attributes) {
			}
		};
	}
}
