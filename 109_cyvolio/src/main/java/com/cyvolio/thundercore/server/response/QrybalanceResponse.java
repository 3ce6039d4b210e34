/*
 * Carries the balance and the frozen amount as strings, so any parsing or formatting of the
 * numbers happens where they are set or read.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of qrybalance (amounts in fen).
 */
public class QrybalanceResponse extends AbstractCommandResponse {
	private String balance;
	private String froze;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getFroze() {
		return froze;
	}

	public void setFroze(String froze) {
		this.froze = froze;
	}

}
