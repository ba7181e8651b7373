package com.rendano.platform.lib.api.users;

/**
 * A place from a users.getInfo response: a current, hometown or work location.
 */
public class Location {

	private String city;
	private String state;
	private String country;
	private String zip;

	void setCity(String city) {
		this.city = city;
	}

	void setState(String state) {
		this.state = state;
	}

	void setCountry(String country) {
		this.country = country;
	}

	void setZip(String zip) {
		this.zip = zip;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

	public String getZip() {
		return zip;
	}

}
