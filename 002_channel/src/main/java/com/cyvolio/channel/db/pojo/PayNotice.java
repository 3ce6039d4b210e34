/*
 * Mutable bean of five fields, each read and written through its own getter and setter with no
 * checks, so null or any string is kept as given.
 */
package com.cyvolio.channel.db.pojo;

import java.util.Date;

/**
 * 支付结果通知 (pay_notice): last merchant notice of an order, S or F, and its failure count.
 */
public class PayNotice extends AbstractBaseEntity {
	private static final long serialVersionUID = 232415633535783015L;

	private String xunleiPayId;
	private String status;
	/**
	 * Boxed, so it stays null until set; nothing in this class increments it.
	 */
	private Integer failTimes;
	/**
	 * The getter returns the same Date object the setter received, so changing that object
	 * afterwards changes this bean.
	 */
	private Date noticeTime;
	private String errorMsg;

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getFailTimes() {
		return failTimes;
	}

	public void setFailTimes(Integer failTimes) {
		this.failTimes = failTimes;
	}

	public Date getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(Date noticeTime) {
		this.noticeTime = noticeTime;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
