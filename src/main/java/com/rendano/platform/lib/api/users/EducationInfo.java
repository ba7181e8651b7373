/*
 * Holds one school from a users.getInfo education history, filled only by this package.
 */
package com.rendano.platform.lib.api.users;

import java.util.ArrayList;
import java.util.List;

/**
 * One school of a user's education history from a users.getInfo response.
 */
public class EducationInfo {

	private String name;
	/**
	 * An Integer, so null when no year is given.
	 */
	private Integer year;
	/**
	 * Starts empty and grows one entry per addConcentration; the getter hands out this same list.
	 */
	private List<String> concentrations = new ArrayList<String>();

	void setName(String name) {
		this.name = name;
	}

	void setYear(Integer year) {
		this.year = year;
	}

	void addConcentration(String concentration) {
		concentrations.add(concentration);
	}

	public String getName() {
		return name;
	}

	public Integer getYear() {
		return year;
	}

	public List<String> getConcentrations() {
		return concentrations;
	}

}
