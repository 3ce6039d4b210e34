/*
 * On a "00" code, this reply type copies balanceDate and frozeId as text. Both are required, and a
 * missing one throws NullPointerException before the base class reads mac.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

public class FrozeResponse extends AbstractResponse {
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
	@Override
	protected void parse(Element root) {
		balanceDate = root.element("balanceDate").getText();
		frozeId = root.element("frozeId").getText();
		
	}

}
