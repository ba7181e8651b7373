/*
 * Holds one user's profile as read from a users.getInfo reply. Code in this package builds it
 * through the package-private setters, often handing over whole lists or nested objects (Location,
 * HighSchoolInfo, Status, WorkInfo, EducationInfo, Affiliation) already filled; callers then only
 * read. Fields the reply leaves out keep their defaults: null for objects, 0 for notesCount and
 * false for the two flags.
 */
package com.rendano.platform.lib.api.users;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * One user's fields from a users.getInfo response; fields absent from the response stay null, 0
 * or false.
 */
public class UserInfo {

	private String uid;
	private String aboutMe;
	private String activities;
	/**
	 * Each list field but interestedIn starts null and is only set as a whole by its setter, so
	 * its getter returns null when the reply had no such section.
	 */
	private List<Affiliation> affiliations;
	/**
	 * Kept as the reply's text, not parsed into a Date.
	 */
	private String birthday;
	private List<String> books;
	/**
	 * The currentLocation and hometown fields share the Location type; WorkInfo uses it too for a
	 * job's place.
	 */
	private Location currentLocation;
	private List<EducationInfo> educationHistory;
	private String firstName;
	/**
	 * The hasAddedApp and appUser flags are separate, each set on its own; neither is derived from
	 * the other.
	 */
	private boolean hasAddedApp;
	private Location hometown;
	private HighSchoolInfo highSchool;
	private List<String> interests;
	private boolean appUser;
	private String lastName;
	/**
	 * The one list created up front: it starts empty and addInterestedIn appends to it, so it is
	 * never null and keeps duplicates and order as added.
	 */
	private List<Sex> interestedIn = new ArrayList<Sex>();
	private List<String> music;
	private String name;
	/**
	 * A primitive int, so an absent count reads 0.
	 */
	private int notesCount;
	private String picUrl;
	private String bigPicUrl;
	private String smallPicUrl;
	private String squarePicUrl;
	private String politicalViews;
	/**
	 * Held as a Date, unlike birthday.
	 */
	private Date profileLastUpdated;
	private List<String> quotes;
	private String relationshipStatus;
	private String religion;
	/**
	 * The same Sex enum as interestedIn; null when the reply gives none.
	 */
	private Sex sex;
	private String otherHalfUid;
	private Status status;
	/**
	 * A java.util.TimeZone object rather than raw text; null when absent.
	 */
	private TimeZone timeZone;
	private List<String> tv;
	private List<WorkInfo> workHistory;

	void setUid(String uid) {
		this.uid = uid;
	}

	void setAboutMe(String aboutMe) {
		this.aboutMe = aboutMe;
	}

	void setActivities(String activities) {
		this.activities = activities;
	}

	/**
	 * Stores the caller's list itself, not a copy; later changes to that list show through
	 * getAffiliations.
	 */
	void setAffiliations(List<Affiliation> affiliations) {
		this.affiliations = affiliations;
	}

	void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	void setBooks(List<String> books) {
		this.books = books;
	}

	void setCurrentLocation(Location currentLocation) {
		this.currentLocation = currentLocation;
	}

	void setEducationHistory(List<EducationInfo> educationHistory) {
		this.educationHistory = educationHistory;
	}

	void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	void setHasAddedApp(boolean hasAddedApp) {
		this.hasAddedApp = hasAddedApp;
	}

	void setHometown(Location hometown) {
		this.hometown = hometown;
	}

	void setHighSchool(HighSchoolInfo highSchool) {
		this.highSchool = highSchool;
	}

	void setInterests(List<String> interests) {
		this.interests = interests;
	}

	void setAppUser(boolean appUser) {
		this.appUser = appUser;
	}

	void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Adds one entry each call; nothing here removes or replaces entries.
	 */
	void addInterestedIn(Sex sex) {
		interestedIn.add(sex);
	}

	void setMusic(List<String> music) {
		this.music = music;
	}

	void setName(String name) {
		this.name = name;
	}

	void setNotesCount(int notesCount) {
		this.notesCount = notesCount;
	}

	void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	void setSquarePicUrl(String squarePicUrl) {
		this.squarePicUrl = squarePicUrl;
	}

	void setPoliticalViews(String politicalViews) {
		this.politicalViews = politicalViews;
	}

	void setProfileLastUpdated(Date profileLastUpdated) {
		this.profileLastUpdated = profileLastUpdated;
	}

	void setQuotes(List<String> quotes) {
		this.quotes = quotes;
	}

	void setRelationshipStatus(String relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}

	void setReligion(String religion) {
		this.religion = religion;
	}

	void setSex(Sex sex) {
		this.sex = sex;
	}

	void setOtherHalfUid(String otherHalfUid) {
		this.otherHalfUid = otherHalfUid;
	}

	void setStatus(Status status) {
		this.status = status;
	}

	void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	void setTv(List<String> tv) {
		this.tv = tv;
	}

	void setWorkHistory(List<WorkInfo> workHistory) {
		this.workHistory = workHistory;
	}

	public String getUid() {
		return uid;
	}

	public String getAboutMe() {
		return aboutMe;
	}

	public String getActivities() {
		return activities;
	}

	/**
	 * Returns the same list the setter was given, or null if it never ran.
	 */
	public List<Affiliation> getAffiliations() {
		return affiliations;
	}

	public String getBirthday() {
		return birthday;
	}

	public List<String> getBooks() {
		return books;
	}

	public Location getCurrentLocation() {
		return currentLocation;
	}

	public List<EducationInfo> getEducationHistory() {
		return educationHistory;
	}

	public String getFirstName() {
		return firstName;
	}

	public boolean isHasAddedApp() {
		return hasAddedApp;
	}

	public Location getHometown() {
		return hometown;
	}

	public HighSchoolInfo getHighSchool() {
		return highSchool;
	}

	public List<String> getInterests() {
		return interests;
	}

	public boolean isAppUser() {
		return appUser;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Returns the held list itself, so a caller that changes it changes this UserInfo.
	 */
	public List<Sex> getInterestedIn() {
		return interestedIn;
	}

	public List<String> getMusic() {
		return music;
	}

	public String getName() {
		return name;
	}

	public int getNotesCount() {
		return notesCount;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}

	public String getSmallPicUrl() {
		return smallPicUrl;
	}

	public String getSquarePicUrl() {
		return squarePicUrl;
	}

	public String getPoliticalViews() {
		return politicalViews;
	}

	public Date getProfileLastUpdated() {
		return profileLastUpdated;
	}

	public List<String> getQuotes() {
		return quotes;
	}

	public String getRelationshipStatus() {
		return relationshipStatus;
	}

	public String getReligion() {
		return religion;
	}

	public Sex getSex() {
		return sex;
	}

	public String getOtherHalfUid() {
		return otherHalfUid;
	}

	public Status getStatus() {
		return status;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public List<String> getTv() {
		return tv;
	}

	public List<WorkInfo> getWorkHistory() {
		return workHistory;
	}

}
