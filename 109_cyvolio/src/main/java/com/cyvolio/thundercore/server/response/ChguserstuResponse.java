package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of chguserstu (amounts in fen).
 */
public class ChguserstuResponse extends AbstractCommandResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
