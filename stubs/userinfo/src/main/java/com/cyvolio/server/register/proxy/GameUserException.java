/*
 * Stand-in for the game user service's client (com.cyvolio.server.register.proxy): its failure.
 */
package com.cyvolio.server.register.proxy;

public class GameUserException extends Exception {

	private static final long serialVersionUID = 1L;

	public GameUserException(String message, Throwable cause) {
		super(message, cause);
	}
}
