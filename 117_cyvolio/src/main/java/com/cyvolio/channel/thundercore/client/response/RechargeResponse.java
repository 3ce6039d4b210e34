/*
 * This reply type's parse runs only on a "00" code and copies the balanceDate element as text. A
 * reply lacking that element throws NullPointerException.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

public class RechargeResponse extends AbstractResponse {
	private String balanceDate;

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	@Override
	protected void parse(Element root) {
		balanceDate = root.element("balanceDate").getText();
		
	}

}
