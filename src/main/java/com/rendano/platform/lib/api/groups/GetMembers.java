/*
 * Requests groups.getMembers for one gid and sorts the uids in the reply into four lists: members,
 * admins, officers and not_replied. The handler remembers which of those section tags opened last
 * and adds each uid text to that section's list. A uid's list therefore depends only on the latest
 * section tag seen before it.
 */
package com.rendano.platform.lib.api.groups;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetMembers extends BeboMethod {
	/**
	 * Each list keeps its uids in document order, duplicates included.
	 */
	private List<String> members = new ArrayList<String>();
	private List<String> admins = new ArrayList<String>();
	private List<String> officers = new ArrayList<String>();
	private List<String> notReplied = new ArrayList<String>();

	public GetMembers(String sessionKey, String gid) {
		super(sessionKey);
		addParameter("gid", gid);
	}
	
	@Override
	public String getMethodName() {
		return "groups.getMembers";
	}
	
	@Override
	public BeboDefaultHandler getHandler() {
		return new BeboDefaultHandler() {
			// No endTag resets this, so it keeps pointing at the last section's list until another
			// section tag opens.
			private List<String> currentList;
			
			public void cdata(String tag, String value) throws ApiException {
				if("uid".equals(tag)) {
					currentList.add(value);
				}
			}

			public void tag(String tag, Attributes attributes) {
				if("members".equals(tag)) {
					currentList = members;
				} else if("admins".equals(tag)) {
					currentList = admins;
				} else if("officers".equals(tag)) {
					currentList = officers;
				} else if("not_replied".equals(tag)) {
					currentList = notReplied;
				}
				
			}
		};
	}

	public List<String> getMembers() {
		return members;
	}

	public List<String> getAdmins() {
		return admins;
	}

	public List<String> getOfficers() {
		return officers;
	}

	public List<String> getNotReplied() {
		return notReplied;
	}
}
