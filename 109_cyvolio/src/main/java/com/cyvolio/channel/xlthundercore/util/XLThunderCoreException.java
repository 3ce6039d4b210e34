/*
 * Checked exception for this channel's core code; its four constructors pass a message and cause
 * straight to Exception.
 */
package com.cyvolio.channel.xlthundercore.util;

public class XLThunderCoreException extends Exception{
	private static final long serialVersionUID = 1L;

	public XLThunderCoreException(){
		super();
	}

	public XLThunderCoreException(String message) {
		super(message);
	}

	public XLThunderCoreException(String message, Throwable cause) {
		super(message, cause);
	}

	public XLThunderCoreException(Throwable cause) {
		super(cause);
	}
	
	
}
