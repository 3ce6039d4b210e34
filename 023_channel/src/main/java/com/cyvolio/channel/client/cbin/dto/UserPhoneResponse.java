/*
 * cbin reply with only phone, which is kept as a String.
 */
package com.cyvolio.channel.client.cbin.dto;

public class UserPhoneResponse extends AbstractProxyResponse {

	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
