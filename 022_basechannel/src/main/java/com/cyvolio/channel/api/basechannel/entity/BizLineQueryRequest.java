/*
 * Carries the fields for querying or maintaining business lines: nine Strings with getters,
 * setters and a toString. It has no id or time fields, so the only line identifiers it holds are
 * bizLineNo and bizLineName.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 业务线查询/维护请求
 */
public class BizLineQueryRequest {

	private String bizLineName;
	/**
	 * merchantsName and merchantsNo are independent; a request may carry either, both or neither,
	 * and the class does not check that they match.
	 */
	private String merchantsName;
	private String bizLineNo;
	private String merchantsNo;
	private String contract;
	private String phone;
	private String contractInfo;
	private String remark;
	private String source;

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

	public String getBizLineNo() {
		return bizLineNo;
	}

	public void setBizLineNo(String bizLineNo) {
		this.bizLineNo = bizLineNo;
	}

	public String getMerchantsNo() {
		return merchantsNo;
	}

	public void setMerchantsNo(String merchantsNo) {
		this.merchantsNo = merchantsNo;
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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String toString() {
		// Every field is a String, so an empty request prints null for all nine entries, starting
		// with bizLineName=null.
		return "BizLineQueryRequest{" + "bizLineName=" + bizLineName + ", " + "merchantsName=" + merchantsName + ", " + "bizLineNo=" + bizLineNo + ", " + "merchantsNo=" + merchantsNo + ", " + "contract=" + contract + ", " + "phone=" + phone + ", " + "contractInfo=" + contractInfo + ", " + "remark=" + remark + ", " + "source=" + source + "}";
	}
}
