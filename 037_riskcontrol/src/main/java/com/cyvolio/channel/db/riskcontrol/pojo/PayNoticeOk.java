/*
 * Entity holding a pay notice's pay id, failure count and notice time, with plain accessors over
 * AbstractBaseEntity.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

import java.util.Date;

public class PayNoticeOk extends AbstractBaseEntity{


	private static final long serialVersionUID = -8185686674607393408L;

	//支付id
	private String xunleiPayId;
	/**
	 * Boxed Integer is null until set, so incrementing it needs a null check first.
	 */
	private Integer failTimes;
	/**
	 * The accessors share one mutable Date, so outside edits change this entity.
	 */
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
