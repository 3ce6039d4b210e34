/*
 * Carries criteria or values for querying or maintaining channels: nine Strings and one int id,
 * with getters, setters and a toString.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 渠道查询/维护请求
 */
public class ChannelQueryRequest {

	private String channelName;
	private String serviceName;
	private String inUse;
	/**
	 * The request holds both labelName and labelNo, so a label can be given either way; the class
	 * does not check that the two match.
	 */
	private String labelName;
	private String serviceNo;
	private String type;
	private String channelNo;
	private String remark;
	/**
	 * id is a primitive int, so a request that never sets it still carries 0, unlike the String
	 * criteria, which stay null.
	 */
	private int id;
	private String labelNo;

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getInUse() {
		return inUse;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	@Override
	public String toString() {
		// id prints as a number between remark and labelNo, for example id=0 when it was never
		// set.
		return "ChannelQueryRequest{" + "channelName=" + channelName + ", " + "serviceName=" + serviceName + ", " + "inUse=" + inUse + ", " + "labelName=" + labelName + ", " + "serviceNo=" + serviceNo + ", " + "type=" + type + ", " + "channelNo=" + channelNo + ", " + "remark=" + remark + ", " + "id=" + id + ", " + "labelNo=" + labelNo + "}";
	}
}
