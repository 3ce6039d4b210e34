/*
 * Represents one channel as a mutable bean of fifteen fields, each with a getter and setter, and a
 * toString over all of them. A channel refers by number to a service, a label and a provider and
 * also carries each one's name, and the class never checks that a number and its name agree. inUse
 * and deleted are separate Strings, so any combination of the two can be set.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 渠道
 */
public class Channel {

	private int id;
	private String channelNo;
	/**
	 * The name inUse differs from the isUse used in Account and ChannelLabel, so a copy by field
	 * name between those types does not carry this flag.
	 */
	private String inUse;
	private String type;
	private String channelName;
	private String remark;
	private String serviceNo;
	/**
	 * Only a single labelNo and labelName pair fits here, while ChannelLabel links labels to
	 * channels through its own channelNo and labelNo.
	 */
	private String labelNo;
	private String labelName;
	private String serviceName;
	private String providerName;
	private String providerNo;
	private String deleted;
	private String createTime;
	private String updateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getInUse() {
		return inUse;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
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
		// A fresh instance prints Channel{id=0, channelNo=null, inUse=null, ...}, following
		// declaration order through updateTime.
		return "Channel{" + "id=" + id + ", " + "channelNo=" + channelNo + ", " + "inUse=" + inUse + ", " + "type=" + type + ", " + "channelName=" + channelName + ", " + "remark=" + remark + ", " + "serviceNo=" + serviceNo + ", " + "labelNo=" + labelNo + ", " + "labelName=" + labelName + ", " + "serviceName=" + serviceName + ", " + "providerName=" + providerName + ", " + "providerNo=" + providerNo + ", " + "deleted=" + deleted + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
