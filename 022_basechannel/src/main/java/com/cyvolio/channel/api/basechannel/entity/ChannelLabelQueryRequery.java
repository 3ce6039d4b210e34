/*
 * Carries the values for maintaining a channel label link: six Strings with getters, setters and a
 * toString. It has the same field names as ChannelLabel, except that it has no id.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 渠道标签维护请求
 */
public class ChannelLabelQueryRequery {

	private String channelNo;
	private String labelNo;
	private String remark;
	/**
	 * isUse and the two time fields arrive as raw Strings; nothing here fills them in or checks
	 * them.
	 */
	private String isUse;
	private String createTime;
	private String updateTime;

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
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
		// The printed form starts with channelNo, whereas ChannelLabel prints labelNo first.
		return "ChannelLabelQueryRequery{" + "channelNo=" + channelNo + ", " + "labelNo=" + labelNo + ", " + "remark=" + remark + ", " + "isUse=" + isUse + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
