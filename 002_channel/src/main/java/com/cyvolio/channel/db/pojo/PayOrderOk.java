/*
 * Order record that adds a notice status, two amounts, a request time and a balance date to the
 * inherited order fields, plus a static helper that tests a status string.
 */
package com.cyvolio.channel.db.pojo;

import com.cyvolio.channel.db.common.Constants;

import java.util.Date;

/**
 * 续费订单处理记录
 */
public class PayOrderOk extends AbstractOrder {

	private static final long serialVersionUID = 7268306584621948873L;

	/**
	 * Starts at the fail constant, so a new record counts as not yet noticed until a setter
	 * changes it; setting null removes that default.
	 */
	private String sendNoticeStatus = Constants.SEND_NOTICE_STATUS_FAIL;

	private Integer fareAmt;

	private Integer factAmt;

	private Date reqTime;

	private String balanceDate;

	public String getSendNoticeStatus() {
		return sendNoticeStatus;
	}

	public void setSendNoticeStatus(String sendNoticeStatus) {
		this.sendNoticeStatus = sendNoticeStatus;
	}

	public Integer getFareAmt() {
		return fareAmt;
	}

	public void setFareAmt(Integer fareAmt) {
		this.fareAmt = fareAmt;
	}

	public Integer getFactAmt() {
		return factAmt;
	}

	public void setFactAmt(Integer factAmt) {
		this.factAmt = factAmt;
	}

	public Date getReqTime() {
		return reqTime;
	}

	public void setReqTime(Date reqTime) {
		this.reqTime = reqTime;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	/**
	 * Calls equals on the constant, so a null argument returns false instead of throwing; it is
	 * static and checks the string passed in, not this record's field.
	 */
	public static boolean isNoticeSended(String sendNoticeStatus) {
		return Constants.SEND_NOTICE_STATUS_OK.equals(sendNoticeStatus);
	}

}
