package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of recharge (amounts in fen).
 */
public class RechargeResponse extends AbstractCommandResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
