/*
 * Holds one page of the answer as strings, a record list and an int, all stored and returned
 * unchanged. totalNum is text while pageNum is an int that stays 0 until set, so a caller
 * computing pages from totalNum has to parse it first.
 */
package com.cyvolio.channel.xlxiaomipay.query.bean;

/**
 * The consume-record query's answer: errcode, the total and this page's records; tradeFlag 0 read / 1 failed with tradeMsg, and the page count.
 */
public class PayConsumeRes {

	private String msgId;
	private String errcode;
	private String totalNum;
	/**
	 * Null until set, so an empty page and a missing list are two different states for callers to
	 * check.
	 */
	private java.util.List<ConsumeDetail> tradeList;
	private String tradeFlag;
	private String tradeMsg;
	private int pageNum;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public java.util.List<ConsumeDetail> getTradeList() {
		return tradeList;
	}

	public void setTradeList(java.util.List<ConsumeDetail> tradeList) {
		this.tradeList = tradeList;
	}

	public String getTradeFlag() {
		return tradeFlag;
	}

	public void setTradeFlag(String tradeFlag) {
		this.tradeFlag = tradeFlag;
	}

	public String getTradeMsg() {
		return tradeMsg;
	}

	public void setTradeMsg(String tradeMsg) {
		this.tradeMsg = tradeMsg;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
