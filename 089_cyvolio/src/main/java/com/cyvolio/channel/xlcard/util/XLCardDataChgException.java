/*
 * Unchecked exception that refines XLCardRuntimeException; each of its four constructors passes
 * its arguments straight to the parent.
 */
package com.cyvolio.channel.xlcard.util;

public class XLCardDataChgException extends XLCardRuntimeException{

	public XLCardDataChgException() {
		super();
	}

	public XLCardDataChgException(String message) {
		super(message);
	}

	public XLCardDataChgException(String message, Throwable cause) {
		super(message, cause);
	}

	public XLCardDataChgException(Throwable cause) {
		super(cause);
	}
	
}
