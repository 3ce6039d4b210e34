/*
 * Stand-in for the game pay server client's result (com.cyvolio.serverclient): the server's code ("00" paid,
 * "03" refused by the game, with the game's own code) of PayServerClientProxy.pay.
 */
package com.cyvolio.serverclient;

public class PayResult {

	private final String code;
	private final String gameReturnCode;

	PayResult(String code, String gameReturnCode) {
		this.code = code;
		this.gameReturnCode = gameReturnCode;
	}

	public String getCode() {
		return code;
	}

	public String getGameReturnCode() {
		return gameReturnCode;
	}
}
