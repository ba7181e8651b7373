/*
 * Sends a friends.areFriends request for two uid lists and turns each friend_info element of the
 * reply into a FriendInfo. While inside friend_info, the handler buffers the uid1, uid2 and
 * are_friends text and any nil attribute. When the element closes, it builds the FriendInfo and
 * appends it to the list that getFriendInfo returns.
 */
package com.rendano.platform.lib.api.friends;

import com.rendano.platform.lib.ApiException;
import com.rendano.platform.lib.BeboDefaultHandler;
import com.rendano.platform.lib.api.BeboMethod;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class AreFriends extends BeboMethod {
	private List<FriendInfo> info;
	private FriendInfo current = null;

	public AreFriends(String sessionKey, String uids1, String uids2) {
		super(sessionKey);
		info = new ArrayList<FriendInfo>();
		addParameter("uids1", uids1);
		addParameter("uids2", uids2);
	}

	@Override
	public String getMethodName() {
		return "friends.areFriends";
	}

	public List<FriendInfo> getFriendInfo() {
		return info;
	}

	@Override
	public BeboDefaultHandler getHandler() {
		return new BeboDefaultHandler() {
			private String uid1;
			private String uid2;
			private String areFriends;
			private String nil;

			public void cdata(String tag, String value) throws ApiException {
				if("uid1".equals(tag))
				{
					uid1 = value;
				}
				else if ("uid2".equals(tag))
				{
					uid2 = value;
				}
				else if ("are_friends".equals(tag))
				{
					areFriends = value;
				}
			}

			public void tag(String tag, Attributes attributes) {
				// Each friend_info starts afresh; a nil attribute inside it marks that pair.
				if ("friend_info".equals(tag)) {
					uid1 = uid2 = areFriends = nil = null;
				}
				// getValue returns null when the attribute is absent, so a nil seen earlier in the
				// same friend_info is not cleared by later tags.
				String nil = attributes.getValue("nil");
				if(nil != null){
					this.nil = nil;
				}

			}
			
			public void endTag(String tag){
				if("friend_info".equals(tag))
				{
					// FriendInfo parses both uids as longs, so a friend_info that closes without
					// numeric uid1 and uid2 text throws NumberFormatException here.
					info.add(new FriendInfo(uid1, uid2, areFriends, nil));
				}
				
			}
		};
	}
}
