/*
 * cbin reply with only userID; the test expects 100001 for testuser01.
 */
package com.cyvolio.channel.client.cbin.dto;

public class UserIdResponse extends AbstractProxyResponse {

	private String userID;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
