package com.cyvolio.channel.xlpay.util;

/**
 * A direct buy that failed, with its return code (02 not a user, 04 bad product, 07 freeze failed,
 * 08 freeze error, 12 state unknown, 14 not a game user, 99 unknown).
 */
public class XLDirectbuyException extends XLPayRuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public XLDirectbuyException(String message, String code) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
