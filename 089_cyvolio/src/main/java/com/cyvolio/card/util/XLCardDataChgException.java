/*
 * Unchecked subtype of XLCardRuntimeException, so a handler for the parent also catches it; each
 * constructor forwards message and cause unchanged.
 */
package com.cyvolio.card.util;

/**
 * 数据库变更异常<br />
 */
public class XLCardDataChgException extends XLCardRuntimeException {
	public XLCardDataChgException() {
		super();
	}

	public XLCardDataChgException(String msg) {
		super(msg);
	}

	public XLCardDataChgException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public XLCardDataChgException(Throwable cause) {
		super(cause);
	}
}
