/*
 * On a "00" code, this reply type copies the required queryResult element as text and copies
 * balanceDate when that element is present.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

public class QryrechargeResponse extends AbstractResponse {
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
	@Override
	protected void parse(Element root) {
		queryResult = root.element("queryResult").getText();
		// balanceDate is optional. When it is absent the field stays as it was, null on a new
		// object, instead of throwing.
		Element e = root.element("balanceDate");
		if (e != null){
			this.balanceDate = e.getText();
		}
	}

}
