/*
 * Holds the street, city, state and country of a group's venue from a groups.get reply, all as
 * plain strings; package-private setters let only this package fill it, and a missing part stays
 * null.
 */
package com.rendano.platform.lib.api.groups;

/**
 * A group's venue from a groups.get response; absent fields stay null.
 */
public class Venue {

	private String street;
	private String city;
	private String state;
	private String country;

	void setStreet(String street) {
		this.street = street;
	}

	void setCity(String city) {
		this.city = city;
	}

	void setState(String state) {
		this.state = state;
	}

	void setCountry(String country) {
		this.country = country;
	}

	public String getStreet() {
		return street;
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

}
