/*
 * Holds one wallet record: a type, an account, a status, an amount, a fare, input and success
 * times, and a channel order id. All are strings, set and read without conversion and printed by
 * toString.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克钱包记录
 */
public class OnethingcoinpayPocket {

	private String type;
	private String account;
	private String status;
	/**
	 * orderAmt and fare are text, so totals need parsing; the amount is a string here, as in
	 * ExtOneThingCoinTransfer but unlike the Double in ExtOneThingCoinPay.
	 */
	private String orderAmt;
	private String fare;
	private String inputTime;
	private String successTime;
	/**
	 * Same name as the field in the pay and transfer order records; nothing here enforces a link
	 * between them.
	 */
	private String channelOrderId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	@Override
	public String toString() {
		return "OnethingcoinpayPocket{" + "type=" + type + ", " + "account=" + account + ", " + "status=" + status + ", " + "orderAmt=" + orderAmt + ", " + "fare=" + fare + ", " + "inputTime=" + inputTime + ", " + "successTime=" + successTime + ", " + "channelOrderId=" + channelOrderId + "}";
	}
}
