/*
 * This two-constant enum maps text to a sex, ignoring case, and returns null when the text matches
 * neither constant.
 */
package com.rendano.platform.lib.api.users;

public enum Sex {
    MALE("male"), FEMALE("female");

    private String sex;

    private Sex(String mySex) {
        this.sex = mySex;
    }

    public String getSex() {
        return sex;
    }
    
    /**
     * For example, "Male" becomes "male" and matches MALE.
     */
    public static Sex getInstance(String sex) {
    	sex = sex.toLowerCase();
    	for (Sex s : Sex.values()) {
    		if (sex.equals(s.getSex())) {
    			return s;
    		}
    	}
    	return null;
    }
}
