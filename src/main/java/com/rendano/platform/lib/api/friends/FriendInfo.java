/*
 * Holds one pair result: two numeric uids, whether the two are friends, and a nil flag.
 */
package com.rendano.platform.lib.api.friends;

public class FriendInfo {
	private long uid1;
	private long uid2;
	private boolean areFriends = false;
	private boolean nil = false;
	/**
	 * are_friends counts as true only when it is exactly "1", and nil only when it is "true" in
	 * any case. For example, ("5","7","0",null) gives uids 5 and 7, not friends, nil false.
	 */
	FriendInfo(String uid1, String uid2, String areFriends, String nil)
	{
		this(Long.parseLong(uid1),
			 Long.parseLong(uid2), 
			 "1".equals(areFriends), 
			 "true".equalsIgnoreCase(nil));
	}
	
	FriendInfo(long uid1, long uid2, boolean areFriends, boolean nil)
	{
		this.uid1 = uid1;
		this.uid2 = uid2;
		this.nil = nil;
		this.areFriends = areFriends;
	}
	public long getUid1() {
		return uid1;
	}
	
	public long getUid2() {
		return uid2;
	}

	public boolean isAreFriends() {
		return areFriends;
	}
	
	public boolean isNil() {
		return nil;
	}
}
