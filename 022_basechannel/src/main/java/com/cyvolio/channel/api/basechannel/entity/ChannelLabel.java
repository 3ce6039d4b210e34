/*
 * Links one label to one channel through labelNo and channelNo, together with an id, an isUse
 * flag, a remark and two timestamps, as a mutable bean with getters, setters and a toString.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 渠道标签
 */
public class ChannelLabel {

	private String labelNo;
	private String channelNo;
	/**
	 * id defaults to 0, and two instances with the same labelNo and channelNo are still unequal,
	 * since equals is not overridden.
	 */
	private int id;
	private String isUse;
	private String remark;
	private String createTime;
	private String updateTime;

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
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
		// Output starts with labelNo and channelNo, then id as a number, for example
		// ChannelLabel{labelNo=null, channelNo=null, id=0, ...} on a fresh instance.
		return "ChannelLabel{" + "labelNo=" + labelNo + ", " + "channelNo=" + channelNo + ", " + "id=" + id + ", " + "isUse=" + isUse + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
