/*
 * Holds the query's parameters as nine strings, each stored and returned unchanged, with unset
 * fields left null. pageSize and pageNo are text too, so a caller paging through results converts
 * them to numbers and back.
 */
package com.cyvolio.channel.xlxiaomipay.query.bean;

/**
 * The consume-record query's request (signed over its non-empty fields).
 */
public class PayConsumeReq {

	private String msgId;
	private String sender;
	private String xiaomiId;
	private String startTime;
	private String endTime;
	private String pageSize;
	private String pageNo;
	private String marketType;
	/**
	 * A String field itself, so a map built from every non-null String field includes it once it
	 * is set.
	 */
	private String senderSign;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getXiaomiId() {
		return xiaomiId;
	}

	public void setXiaomiId(String xiaomiId) {
		this.xiaomiId = xiaomiId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getMarketType() {
		return marketType;
	}

	public void setMarketType(String marketType) {
		this.marketType = marketType;
	}

	public String getSenderSign() {
		return senderSign;
	}

	public void setSenderSign(String senderSign) {
		this.senderSign = senderSign;
	}
}
