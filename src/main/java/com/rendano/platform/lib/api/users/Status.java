package com.rendano.platform.lib.api.users;

import java.util.Date;

/**
 * A user's status message from a users.getInfo response.
 */
public class Status {

	private String message;
	private Date time;

	void setMessage(String message) {
		this.message = message;
	}

	void setTime(Date time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public Date getTime() {
		return time;
	}

}
