/*
 * Represents one payment label row as a mutable bean. It shares its four label fields with
 * PayLabQueryRequest and adds a numeric id, time strings and channel values, all stored exactly as
 * set.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 支付标签
 */
public class PayLabel {

	private String labelName;
	private String labelShowNo;
	private String labelNo;
	/**
	 * Primitive int, so a label whose id was never set reports 0 rather than null.
	 */
	private int id;
	private String remark;
	/**
	 * Timestamps are kept as strings with no parsing or format check.
	 */
	private String updateTime;
	private String createTime;
	/**
	 * Boxed Integer, unlike id, so it can hold null; unboxing a null value into an int elsewhere
	 * throws a NullPointerException.
	 */
	private Integer channels;
	private String channelNo;
	private String channelName;

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelShowNo() {
		return labelShowNo;
	}

	public void setLabelShowNo(String labelShowNo) {
		this.labelShowNo = labelShowNo;
	}

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer getChannels() {
		return channels;
	}

	public void setChannels(Integer channels) {
		this.channels = channels;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	@Override
	public String toString() {
		// Concatenation renders a null channels value as the text null and id as its number, e.g.
		// id=0 before setId is called.
		return "PayLabel{" + "labelName=" + labelName + ", " + "labelShowNo=" + labelShowNo + ", " + "labelNo=" + labelNo + ", " + "id=" + id + ", " + "remark=" + remark + ", " + "updateTime=" + updateTime + ", " + "createTime=" + createTime + ", " + "channels=" + channels + ", " + "channelNo=" + channelNo + ", " + "channelName=" + channelName + "}";
	}
}
