/*
 * Holds the one status field of chguserstu; fill reads it after the common fields, and
 * appendMacParams signs it last, after userId.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * chguserstu: set the user status (N/F/C).
 */
public class ChguserstuRequest extends AbstractCommandRequest {
	private String userStatus;

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		return builder.append(userStatus).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		userStatus = httpReq.getParameter("userStatus");
		// A missing userStatus fails the fill, but an empty one passes, since only null is
		// checked.
		return userStatus != null;
	}
}
