package com.cyvolio.channel.sms.client;

/**
 * Sp will not support this batch mode. You have to find another way to batch send or single send<br>
 * 
 */
public class SpNotSupportModeException extends RuntimeException {

	/**
	 * Unchecked. If thrown from a provider send call, the catch there turns it into an error
	 * result like any other Exception.
	 */
	public SpNotSupportModeException() {
		super();
	}

	public SpNotSupportModeException(String message) {
		super(message);
	}

	public SpNotSupportModeException(String message, Throwable cause) {
		super(message, cause);
	}

	public SpNotSupportModeException(Throwable cause) {
		super(cause);
	}

}
