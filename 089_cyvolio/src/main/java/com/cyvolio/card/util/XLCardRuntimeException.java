/*
 * Base unchecked exception for the card code; extending RuntimeException means methods throw it
 * without declaring it, and constructors forward to the standard ones.
 */
package com.cyvolio.card.util;

/**
 * 运行时异常<br />
 */
public class XLCardRuntimeException extends RuntimeException {
	public XLCardRuntimeException() {
		super();
	}

	public XLCardRuntimeException(String msg) {
		super(msg);
	}

	public XLCardRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public XLCardRuntimeException(Throwable cause) {
		super(cause);
	}
}
