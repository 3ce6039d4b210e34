package com.cyvolio.channel.xlcard.util;

/**
 * Result of a card or recharge operation: a code and its description.
 */
public class Cardmessage {
	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
