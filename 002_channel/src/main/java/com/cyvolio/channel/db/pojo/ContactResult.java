/*
 * Adds to AbstractContact a status, a success count, order identifiers, a notify URL, an amount,
 * two timestamps and a period string, all as plain unchecked properties.
 */
package com.cyvolio.channel.db.pojo;

import java.util.Date;

/**
 * 签约结果 (contact_result)
 */
public class ContactResult extends AbstractContact {
	private static final long serialVersionUID = 534333287367506303L;

	private String status;
	/**
	 * Boxed Integer, so an unset count is null rather than 0; a caller that adds to it must handle
	 * null first.
	 */
	private Integer successCount;
	/**
	 * These order fields share names with AbstractOrder but are declared again here, because this
	 * class extends AbstractContact, not AbstractOrder; values must be copied across by hand.
	 */
	private String xunleiPayId;
	private String bizNo;
	private String bizOrderId;
	private String channelOrderId;
	private String notifyUrl;
	private Integer orderAmt;
	private Date inputTime;
	private Date successTime;
	/**
	 * period is held as a string; nothing in this class parses or checks it.
	 */
	private String period;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public Integer getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(Integer orderAmt) {
		this.orderAmt = orderAmt;
	}

	public Date getInputTime() {
		return inputTime;
	}

	public void setInputTime(Date inputTime) {
		this.inputTime = inputTime;
	}

	public Date getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

}
