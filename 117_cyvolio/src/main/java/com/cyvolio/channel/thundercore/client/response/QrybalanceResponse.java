/*
 * On a "00" code, this reply type reads the required balance and froze elements and stores each
 * after CommonUtil.Fen2Yuan. The getters therefore return converted values, while the setters
 * store whatever they are given.
 */
package com.cyvolio.channel.thundercore.client.response;

import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import org.dom4j.Element;

public class QrybalanceResponse extends AbstractResponse {

	private String balance;
	private String froze;
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getFroze() {
		return froze;
	}
	public void setFroze(String froze) {
		this.froze = froze;
	}
	@Override
	protected void parse(Element root) {
		String balance = root.element("balance").getText();
		this.balance = CommonUtil.Fen2Yuan(balance);
		String froze = root.element("froze").getText();
		 this.froze = CommonUtil.Fen2Yuan(froze);
	}

}
