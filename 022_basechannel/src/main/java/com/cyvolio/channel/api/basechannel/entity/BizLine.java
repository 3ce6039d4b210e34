/*
 * Represents one business line as a mutable bean of twelve fields, each with a plain getter and
 * setter, and a toString listing all of them in declaration order. The line links to its merchant
 * through merchantsNo and also carries merchantsName, and either can be set without the other.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 业务线
 */
public class BizLine {

	/**
	 * id defaults to 0 on a new instance, since it is a primitive int.
	 */
	private int id;
	private String bizLineNo;
	private String bizLineName;
	private String merchantsNo;
	/**
	 * source is a free String; the class gives it no fixed set of values.
	 */
	private String source;
	private String contract;
	/**
	 * contract, phone and contractInfo are separate Strings stored as given; phone gets no format
	 * check.
	 */
	private String phone;
	private String contractInfo;
	private String remark;
	private String createTime;
	private String updateTime;
	private String merchantsName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBizLineNo() {
		return bizLineNo;
	}

	public void setBizLineNo(String bizLineNo) {
		this.bizLineNo = bizLineNo;
	}

	public String getBizLineName() {
		return bizLineName;
	}

	public void setBizLineName(String bizLineName) {
		this.bizLineName = bizLineName;
	}

	public String getMerchantsNo() {
		return merchantsNo;
	}

	public void setMerchantsNo(String merchantsNo) {
		this.merchantsNo = merchantsNo;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContractInfo() {
		return contractInfo;
	}

	public void setContractInfo(String contractInfo) {
		this.contractInfo = contractInfo;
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

	public String getMerchantsName() {
		return merchantsName;
	}

	public void setMerchantsName(String merchantsName) {
		this.merchantsName = merchantsName;
	}

	@Override
	public String toString() {
		// A fresh instance prints BizLine{id=0, bizLineNo=null, ...}, ending with merchantsName.
		return "BizLine{" + "id=" + id + ", " + "bizLineNo=" + bizLineNo + ", " + "bizLineName=" + bizLineName + ", " + "merchantsNo=" + merchantsNo + ", " + "source=" + source + ", " + "contract=" + contract + ", " + "phone=" + phone + ", " + "contractInfo=" + contractInfo + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "merchantsName=" + merchantsName + "}";
	}
}
