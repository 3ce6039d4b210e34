/*
 * Error part of a cbin reply, an int code and a message; CbinClientTest expects code 404 for an
 * unknown user id.
 */
package com.cyvolio.channel.client.cbin.dto;

/**
 * cbin服务返回的错误信息
 */
public class ErrorMsg {

	private int code;

	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
