/*
 * Holds one wallet transfer record: a timestamp, a type, account fields, an amount, a cost, a
 * hash, extra text, a title, an order id and a nonce. Every field is a string, set and read
 * without conversion, and toString prints all eleven in declaration order. Arrays of these records
 * make up OneThingCoinPayTransferReponse.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 钱包转账记录
 */
public class OneThingCoinPayTransferOrder {

	/**
	 * The timestamp is text too, so ordering records by it depends on the string format supplied.
	 */
	private String timestamp;
	private String type;
	private String tradeAccount;
	/**
	 * amount and cost are separate strings; nothing here adds them or checks that either is
	 * numeric.
	 */
	private String amount;
	private String cost;
	private String hash;
	private String extra;
	private String title;
	private String orderId;
	/**
	 * Stored as text, so a large value keeps every digit and does not overflow an int or long.
	 */
	private String nonce;
	private String fromAccount;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTradeAccount() {
		return tradeAccount;
	}

	public void setTradeAccount(String tradeAccount) {
		this.tradeAccount = tradeAccount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	@Override
	public String toString() {
		return "OneThingCoinPayTransferOrder{" + "timestamp=" + timestamp + ", " + "type=" + type + ", " + "tradeAccount=" + tradeAccount + ", " + "amount=" + amount + ", " + "cost=" + cost + ", " + "hash=" + hash + ", " + "extra=" + extra + ", " + "title=" + title + ", " + "orderId=" + orderId + ", " + "nonce=" + nonce + ", " + "fromAccount=" + fromAccount + "}";
	}
}
