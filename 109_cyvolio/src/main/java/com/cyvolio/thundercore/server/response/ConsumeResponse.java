package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of consume (amounts in fen).
 */
public class ConsumeResponse extends AbstractCommandResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
