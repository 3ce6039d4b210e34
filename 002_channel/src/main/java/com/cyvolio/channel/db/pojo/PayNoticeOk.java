/*
 * Holds the notice-failure state for one pay id, a failure count and a notice time, each read and
 * written through plain accessors with no logic.
 */
package com.cyvolio.channel.db.pojo;

import java.util.Date;

/**
 * 支付成功通知API失败记录
 */
public class PayNoticeOk extends AbstractBaseEntity {

	private static final long serialVersionUID = -8185686674607393408L;

	private String xunleiPayId;

	/**
	 * Boxed Integer, null until set, so incrementing it needs a null check first.
	 */
	private Integer failTimes;
	
	private Date noticeTime;

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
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

}
