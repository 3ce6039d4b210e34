package com.cyvolio.channel.xlunionmobilepay.exception;

/**
 * The order's query parameters are incomplete. Carries the result code (ResCode) and its message.
 */
public class UnionPayParamException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public UnionPayParamException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
