/*
 * Holds decrypted page-callback data as six String properties with no parsing or checks.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5.pojo;

/**
 * 京东H5/PC支付页面回调解密后的数据
 */
public class PageSuccess {

	private String tradeNum;
	/**
	 * Kept as text, e.g. 100 stays the string 100; any numeric use needs parsing.
	 */
	private String amount;
	private String currency;
	private String tradeTime;
	private String note;
	/**
	 * Stored as received; nothing here interprets it.
	 */
	private String status;

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Lists all six fields, printing null for unset ones.
		return "PageSuccess [tradeNum=" + tradeNum + ", amount=" + amount + ", currency=" + currency + ", tradeTime=" + tradeTime + ", note=" + note + ", status=" + status + "]";
	}

}
