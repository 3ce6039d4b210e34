/*
 * Checked exception for a type that conversion does not support; its constructors just pass
 * message and cause to Exception.
 */
package com.cyvolio.channel.sms.serialize;

/**
 * 类型转换时类型不支持异常. 
 *
 */
public class QueueDataTypeNotSupportException extends Exception {
	
	public QueueDataTypeNotSupportException() {
	}

	public QueueDataTypeNotSupportException(String message) {
		super(message);
	}

	public QueueDataTypeNotSupportException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueueDataTypeNotSupportException(Throwable cause) {
		super(cause);
	}
    
}
