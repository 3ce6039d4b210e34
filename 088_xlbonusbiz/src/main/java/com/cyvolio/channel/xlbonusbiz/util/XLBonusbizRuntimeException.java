package com.cyvolio.channel.xlbonusbiz.util;

/**
 * A failure of the bonus business, its message shown to the operator.
 */
public class XLBonusbizRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public XLBonusbizRuntimeException(String message) {
		super(message);
	}
}
