/*
 * Adds a balance date and a freeze id to the common reply; the id is the value the commitfz,
 * rollbackfz and qryfroze requests take as frozeId.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of froze (amounts in fen).
 */
public class FrozeResponse extends AbstractCommandResponse {
	private String balanceDate;
	private String frozeId;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

}
