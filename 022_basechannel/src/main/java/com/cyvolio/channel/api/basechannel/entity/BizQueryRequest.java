/*
 * Carries criteria or values for querying or maintaining businesses: eleven Strings with
 * pass-through accessors and a toString. Most field names match Biz, but it adds channelNo, which
 * Biz lacks, and omits Biz's id, partnerId, merchantsNo, bizKey and time fields.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 业务查询/维护请求
 */
public class BizQueryRequest {

	private String bizName;
	private String bizLineName;
	/**
	 * bizStatus is a String here as in Biz, so a value moves between the two types without
	 * conversion.
	 */
	private String bizStatus;
	private String merchantsName;
	/**
	 * channelNo is the one field with no counterpart in Biz, so copying by field name to or from a
	 * Biz never carries it.
	 */
	private String channelNo;
	private String bizLineNo;
	private String bizNo;
	private String type;
	private String contactName;
	private String contactPhone;
	private String remark;

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getBizLineName() {
		return bizLineName;
	}

	public void setBizLineName(String bizLineName) {
		this.bizLineName = bizLineName;
	}

	public String getBizStatus() {
		return bizStatus;
	}

	public void setBizStatus(String bizStatus) {
		this.bizStatus = bizStatus;
	}

	public String getMerchantsName() {
		return merchantsName;
	}

	public void setMerchantsName(String merchantsName) {
		this.merchantsName = merchantsName;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getBizLineNo() {
		return bizLineNo;
	}

	public void setBizLineNo(String bizLineNo) {
		this.bizLineNo = bizLineNo;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// Fields print in declaration order starting with bizName; any that were not set show as
		// null.
		return "BizQueryRequest{" + "bizName=" + bizName + ", " + "bizLineName=" + bizLineName + ", " + "bizStatus=" + bizStatus + ", " + "merchantsName=" + merchantsName + ", " + "channelNo=" + channelNo + ", " + "bizLineNo=" + bizLineNo + ", " + "bizNo=" + bizNo + ", " + "type=" + type + ", " + "contactName=" + contactName + ", " + "contactPhone=" + contactPhone + ", " + "remark=" + remark + "}";
	}
}
