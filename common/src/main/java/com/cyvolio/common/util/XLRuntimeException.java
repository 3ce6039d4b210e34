package com.cyvolio.common.util;

/**
 * Unchecked wrapper for failures of outside services.
 */
public class XLRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public XLRuntimeException() {
		super();
	}

	public XLRuntimeException(String message) {
		super(message);
	}

	public XLRuntimeException(Throwable cause) {
		super(cause);
	}
}
