package com.cyvolio.channel.xlpay.util;

/**
 * A failure of the shop back end; its message is shown to the operator.
 */
public class XLPayRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public XLPayRuntimeException(String message) {
		super(message);
	}
}
