/*
 * Stand-in for the billing client's reply (com.cyvolio.xlol.proxy): code 0 with the value, or another code.
 */
package com.cyvolio.xlol.proxy;

public class Message {

	private final int code;
	private final Object value;

	Message(int code, Object value) {
		this.code = code;
		this.value = value;
	}

	public int getCode() {
		return code;
	}

	public Object getValue() {
		return value;
	}
}
