/*
 * Holds one job from a users.getInfo work history, filled by this package through package-private
 * setters; a field the reply leaves out stays null.
 */
package com.rendano.platform.lib.api.users;

/**
 * One job of a user's work history from a users.getInfo response.
 */
public class WorkInfo {

	private String companyName;
	private String position;
	private String description;
	/**
	 * Both dates stay strings as the reply gives them; nothing here parses or orders them.
	 */
	private String startDate;
	private String endDate;
	/**
	 * A nested Location, the same type UserInfo uses for current location and hometown.
	 */
	private Location location;

	void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	void setPosition(String position) {
		this.position = position;
	}

	void setDescription(String description) {
		this.description = description;
	}

	void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	void setLocation(Location location) {
		this.location = location;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getPosition() {
		return position;
	}

	public String getDescription() {
		return description;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public Location getLocation() {
		return location;
	}

}
