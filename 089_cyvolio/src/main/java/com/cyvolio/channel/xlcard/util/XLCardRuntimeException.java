/*
 * Base unchecked exception for this package; each of its four constructors hands message and cause
 * directly to RuntimeException.
 */
package com.cyvolio.channel.xlcard.util;

public class XLCardRuntimeException extends RuntimeException {
	public XLCardRuntimeException() {
		super();
	}

	public XLCardRuntimeException(String message) {
		super(message);
	}

	public XLCardRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public XLCardRuntimeException(Throwable cause) {
		super(cause);
	}

}
