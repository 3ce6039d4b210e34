package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of rollbackfz (amounts in fen).
 */
public class RollbackfzResponse extends AbstractCommandResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
