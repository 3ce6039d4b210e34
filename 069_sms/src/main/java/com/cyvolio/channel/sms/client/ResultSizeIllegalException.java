/*
 * Unchecked exception thrown when a batch send returns neither one result nor one per message; the
 * constructors pass their arguments straight to RuntimeException.
 */
package com.cyvolio.channel.sms.client;

/**
 * result size not equals message size!<br>
 * 
 */
public class ResultSizeIllegalException extends RuntimeException {

	public ResultSizeIllegalException() {
		super();
	}

	public ResultSizeIllegalException(String message) {
		super(message);
	}

	public ResultSizeIllegalException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResultSizeIllegalException(Throwable cause) {
		super(cause);
	}

}
