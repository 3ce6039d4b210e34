package com.cyvolio.channel.xlunionmobilepay.exception;

/**
 * The provider's answer can't be read. Carries the result code (ResCode) and its message.
 */
public class UnionPayAnalyException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public UnionPayAnalyException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
