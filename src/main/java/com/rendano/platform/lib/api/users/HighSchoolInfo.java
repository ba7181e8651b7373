/*
 * Holds a user's high schools from a users.getInfo reply in two fixed slots, each a name and an
 * id, plus one graduation year; this package fills it through package-private setters.
 */
package com.rendano.platform.lib.api.users;

/**
 * A user's high schools from a users.getInfo response.
 */
public class HighSchoolInfo {

	private String hs1Name;
	private String hs1Id;
	private String hs2Name;
	private String hs2Id;
	/**
	 * A primitive int, so it reads 0 when no year is given.
	 */
	private int gradYear;

	void setHs1Name(String hs1Name) {
		this.hs1Name = hs1Name;
	}

	void setHs1Id(String hs1Id) {
		this.hs1Id = hs1Id;
	}

	void setHs2Name(String hs2Name) {
		this.hs2Name = hs2Name;
	}

	void setHs2Id(String hs2Id) {
		this.hs2Id = hs2Id;
	}

	void setGradYear(int gradYear) {
		this.gradYear = gradYear;
	}

	public String getHs1Name() {
		return hs1Name;
	}

	public String getHs1Id() {
		return hs1Id;
	}

	public String getHs2Name() {
		return hs2Name;
	}

	public String getHs2Id() {
		return hs2Id;
	}

	public int getGradYear() {
		return gradYear;
	}

}
