/*
 * Holds one group's fields as read from a groups.get reply: identifiers, texts, picture links,
 * creator uid, update time and a Venue. The setters are package-private, so only code in this
 * package, such as the GetGroups handler, fills the object; callers outside the package see only
 * getters. Every field starts null and stays null when its tag is absent from the reply.
 */
package com.rendano.platform.lib.api.groups;

import java.util.Date;

public class Group {

	private String name;
	private String gid;
	private String nid;
	private String description;
	private String groupType;
	private String groupSubtype;
	private String recentNews;
	private String picUrl;
	private String smallPicUrl;
	private String bigPicUrl;
	private String creatorUid;
    /**
     * GetGroups builds this from update_time as milliseconds since the epoch. getUpdateTime
     * returns this same Date object, so changes made through it show here.
     */
    private Date updateTime;
	private String office;
	private String websiteAddress;
	/**
	 * Null unless the group's element held a venue element that closed.
	 */
	private Venue venue;

	void setName(String name) {
		this.name = name;
	}

	void setGid(String gid) {
		this.gid = gid;
	}

	void setNid(String nid) {
		this.nid = nid;
	}

	void setDescription(String description) {
		this.description = description;
	}

	void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	void setGroupSubtype(String groupSubtype) {
		this.groupSubtype = groupSubtype;
	}

	void setRecentNews(String recentNews) {
		this.recentNews = recentNews;
	}

	void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	void setCreatorUid(String creatorUid) {
		this.creatorUid = creatorUid;
	}

	void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	void setOffice(String office) {
		this.office = office;
	}

	void setWebsiteAddress(String websiteAddress) {
		this.websiteAddress = websiteAddress;
	}

	void setVenue(Venue venue) {
		this.venue = venue;
	}

	public String getName() {
		return name;
	}

	public String getGid() {
		return gid;
	}

	public String getNid() {
		return nid;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getGroupSubtype() {
		return groupSubtype;
	}

	public String getRecentNews() {
		return recentNews;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getSmallPicUrl() {
		return smallPicUrl;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}

	public String getCreatorUid() {
		return creatorUid;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public String getOffice() {
		return office;
	}

	public String getWebsiteAddress() {
		return websiteAddress;
	}

	public Venue getVenue() {
		return venue;
	}

}
