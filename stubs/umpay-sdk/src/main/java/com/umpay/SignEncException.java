/*
 * Stand-in for the Umpay merchant SDK's signing failure (not Umpay's code).
 */
package com.umpay;

public class SignEncException extends Exception {

	private static final long serialVersionUID = 1L;

	public SignEncException(String message) {
		super(message);
	}
}
