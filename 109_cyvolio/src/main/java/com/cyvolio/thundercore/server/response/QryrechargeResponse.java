/*
 * Holds whether the recharge was found, and a balance date; both are plain strings, and the
 * request's oldbizNo and oldapplyId are not kept here.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of qryrecharge (amounts in fen).
 */
public class QryrechargeResponse extends AbstractCommandResponse {
	private String queryResult;
	private String balanceDate;

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

}
