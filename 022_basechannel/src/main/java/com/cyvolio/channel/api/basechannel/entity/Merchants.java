/*
 * Holds one merchant record: an int id, a merchant number and name, a use flag, a remark, and
 * create and update times. Plain accessors set and read the fields, and toString prints them.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 商户(签约主体)
 */
public class Merchants {

	/**
	 * Primitive int, so it is 0 until set.
	 */
	private int id;
	private String merchantsNo;
	private String merchantsName;
	/**
	 * A string, not a boolean, so callers compare its text; no allowed values are defined here.
	 */
	private String isUse;
	private String remark;
	private String createTime;
	private String updateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMerchantsNo() {
		return merchantsNo;
	}

	public void setMerchantsNo(String merchantsNo) {
		this.merchantsNo = merchantsNo;
	}

	public String getMerchantsName() {
		return merchantsName;
	}

	public void setMerchantsName(String merchantsName) {
		this.merchantsName = merchantsName;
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
		// Lists each field in declaration order; unset strings print as null.
		return "Merchants{" + "id=" + id + ", " + "merchantsNo=" + merchantsNo + ", " + "merchantsName=" + merchantsName + ", " + "isUse=" + isUse + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
