/*
 * Parses the user-information reply. On a "00" code, parse reads seven required elements and
 * converts the four amounts (balance, froze, rechargeSum, consumeSum) with CommonUtil.Fen2Yuan. It
 * stores the status and both times as text.
 */
package com.cyvolio.channel.thundercore.client.response;

import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import org.dom4j.Element;

public class QryuserinfResponse extends AbstractResponse {
	private String userStatus;
	private String balance;
	private String froze;
	private String rechargeSum;
	private String consumeSum;
	private String lastRechargeTime;
	private String lastConsumeTime;

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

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

	public String getRechargeSum() {
		return rechargeSum;
	}

	public void setRechargeSum(String rechargeSum) {
		this.rechargeSum = rechargeSum;
	}

	public String getConsumeSum() {
		return consumeSum;
	}

	public void setConsumeSum(String consumeSum) {
		this.consumeSum = consumeSum;
	}

	public String getLastRechargeTime() {
		return lastRechargeTime;
	}

	public void setLastRechargeTime(String lastRechargeTime) {
		this.lastRechargeTime = lastRechargeTime;
	}

	public String getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(String lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

	@Override
	protected void parse(Element root) {

		// All seven elements are read into locals before any setter runs, so a missing element
		// throws NullPointerException before any field changes.
		String userStatus = root.element("userStatus").getText();
		String balance = root.element("balance").getText();
		String froze = root.element("froze").getText();
		String rechargeSum = root.element("rechargeSum").getText();
		String consumeSum = root.element("consumeSum").getText();
		String lastRechargeTime = root.element("lastRechargeTime")
				.getText();
		String lastConsumeTime = root.element("lastConsumeTime")
				.getText();

		setUserStatus(userStatus);
		// Conversion happens here, not in the setters, so calling setBalance or the other amount
		// setters directly stores the value unconverted.
		setBalance(CommonUtil.Fen2Yuan(balance));
		setFroze(CommonUtil.Fen2Yuan(froze));
		setRechargeSum(CommonUtil.Fen2Yuan(rechargeSum));
		setConsumeSum(CommonUtil.Fen2Yuan(consumeSum));
		setLastRechargeTime(lastRechargeTime);
		setLastConsumeTime(lastConsumeTime);
	}

}
