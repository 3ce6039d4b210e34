/*
 * Represents one business record as a mutable bean of sixteen fields, each with a plain getter and
 * setter, and a toString over all of them. Two fields are ints (id and partnerId), and the
 * business links by number to a business line and a merchant (bizLineNo, merchantsNo) while also
 * carrying their names. Nothing ties a number to its name or validates any value, so callers fill
 * each pair together.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 业务
 */
public class Biz {

	private int id;
	private String bizNo;
	/**
	 * partnerId is a primitive int, so an unset partner reads as 0 and can never be null.
	 */
	private int partnerId;
	private String bizLineNo;
	private String remark;
	/**
	 * bizStatus and type are free Strings; no allowed values are defined here, so any text,
	 * including empty, is accepted.
	 */
	private String bizStatus;
	private String type;
	private String contactName;
	private String contactPhone;
	private String bizName;
	private String createTime;
	private String updateTime;
	private String bizLineName;
	private String merchantsName;
	private String merchantsNo;
	/**
	 * bizKey is a plain String with no format or length check.
	 */
	private String bizKey;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public int getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	public String getBizLineNo() {
		return bizLineNo;
	}

	public void setBizLineNo(String bizLineNo) {
		this.bizLineNo = bizLineNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBizStatus() {
		return bizStatus;
	}

	public void setBizStatus(String bizStatus) {
		this.bizStatus = bizStatus;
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

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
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

	public String getBizLineName() {
		return bizLineName;
	}

	public void setBizLineName(String bizLineName) {
		this.bizLineName = bizLineName;
	}

	public String getMerchantsName() {
		return merchantsName;
	}

	public void setMerchantsName(String merchantsName) {
		this.merchantsName = merchantsName;
	}

	public String getMerchantsNo() {
		return merchantsNo;
	}

	public void setMerchantsNo(String merchantsNo) {
		this.merchantsNo = merchantsNo;
	}

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	@Override
	public String toString() {
		// The two ints print as numbers (id=0 and partnerId=0 when unset) and Strings as their
		// text or null, in declaration order ending with bizKey.
		return "Biz{" + "id=" + id + ", " + "bizNo=" + bizNo + ", " + "partnerId=" + partnerId + ", " + "bizLineNo=" + bizLineNo + ", " + "remark=" + remark + ", " + "bizStatus=" + bizStatus + ", " + "type=" + type + ", " + "contactName=" + contactName + ", " + "contactPhone=" + contactPhone + ", " + "bizName=" + bizName + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "bizLineName=" + bizLineName + ", " + "merchantsName=" + merchantsName + ", " + "merchantsNo=" + merchantsNo + ", " + "bizKey=" + bizKey + "}";
	}
}
