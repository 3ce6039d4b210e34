package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of transfer (amounts in fen).
 */
public class TransferResponse extends AbstractCommandResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
