package com.cyvolio.channel.xlpayproxyutil.common.exception;

/**
 * A failure with its code and message.
 */
public class CommonException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public CommonException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
