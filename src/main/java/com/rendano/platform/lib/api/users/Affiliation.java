/*
 * Holds one affiliation from a users.getInfo reply; the package-private setters are for this
 * package's readers only, and callers see the values through the getters.
 */
package com.rendano.platform.lib.api.users;

/**
 * One of a user's affiliations from a users.getInfo response.
 */
public class Affiliation {

	private String nid;
	private String name;
	private String type;
	private String status;
	/**
	 * A primitive int, so it reads 0 when the reply gives no year.
	 */
	private int year;

	void setNid(String nid) {
		this.nid = nid;
	}

	void setName(String name) {
		this.name = name;
	}

	void setType(String type) {
		this.type = type;
	}

	void setStatus(String status) {
		this.status = status;
	}

	void setYear(int year) {
		this.year = year;
	}

	public String getNid() {
		return nid;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public int getYear() {
		return year;
	}

}
