package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of commitfz (amounts in fen).
 */
public class CommitfzResponse extends AbstractCommandResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
