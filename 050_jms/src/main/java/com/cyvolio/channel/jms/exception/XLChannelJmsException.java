/*
 * Checked exception holding only a message text; wrapping code passes e.getMessage(), so the cause
 * is dropped.
 */
package com.cyvolio.channel.jms.exception;

/**
 * JMS异常
 */
public class XLChannelJmsException extends Exception{

	private static final long serialVersionUID = 2982721941000539556L;

	public XLChannelJmsException(String message) {
		super(message);
	}
	
	
	
}
