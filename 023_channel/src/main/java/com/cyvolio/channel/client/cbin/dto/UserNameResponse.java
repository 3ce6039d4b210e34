/*
 * cbin reply with only name, which stays null for an unknown id.
 */
package com.cyvolio.channel.client.cbin.dto;

public class UserNameResponse extends AbstractProxyResponse {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
