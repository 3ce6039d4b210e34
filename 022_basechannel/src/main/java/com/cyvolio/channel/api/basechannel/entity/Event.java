/*
 * Holds one notice event record: string identifiers, an event type, a send way, a remark, and
 * create and update times. Plain getters and setters expose the fields, and toString prints them
 * one by one.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 通知事件
 */
public class Event {

	/**
	 * Same name and type as the noticeNo field of NoticeManager and NoticeManagerQueryRequest;
	 * nothing here enforces a link between them.
	 */
	private String noticeNo;
	private String eventNo;
	private String eventType;
	private String bizNo;
	/**
	 * sendWay and eventType are free text; nothing here limits them to a fixed set of values.
	 */
	private String sendWay;
	private String remark;
	private String createTime;
	private String updateTime;

	public String getNoticeNo() {
		return noticeNo;
	}

	public void setNoticeNo(String noticeNo) {
		this.noticeNo = noticeNo;
	}

	public String getEventNo() {
		return eventNo;
	}

	public void setEventNo(String eventNo) {
		this.eventNo = eventNo;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getSendWay() {
		return sendWay;
	}

	public void setSendWay(String sendWay) {
		this.sendWay = sendWay;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Unset fields print as null, in declaration order.
		return "Event{" + "noticeNo=" + noticeNo + ", " + "eventNo=" + eventNo + ", " + "eventType=" + eventType + ", " + "bizNo=" + bizNo + ", " + "sendWay=" + sendWay + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
