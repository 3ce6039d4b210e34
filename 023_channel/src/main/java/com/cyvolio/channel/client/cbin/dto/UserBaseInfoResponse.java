/*
 * cbin reply with userID, name and phone, adding these to what AbstractProxyResponse supplies;
 * CbinClientTest reads the name of user 100001 from it.
 */
package com.cyvolio.channel.client.cbin.dto;

public class UserBaseInfoResponse extends AbstractProxyResponse {

	private String userID;

	private String name;

	private String phone;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
