/*
 * Carries the query parameters of the agreement endpoint, which Spring binds from the request
 * through the setters. beginDate, endDate, signMessage and signBizNo are required, and the
 * controller also checks that each has text. signBizNo picks the signing key and is separate from
 * bizNo. The controller passes this class to ReflectionUtils.convertObjectFieldsToMap and signs
 * the resulting map, so adding or renaming a field here can change what the signature covers.
 */
package com.cyvolio.channel.api.agreement.entity;

import org.hibernate.validator.constraints.NotEmpty;

public class AgreementQueryRequest {
	/**
	 * NotEmpty rejects null and zero-length strings but lets whitespace through. The controller's
	 * hasText checks catch that case.
	 */
	@NotEmpty
	private String beginDate;
	@NotEmpty
	private String endDate;
	@NotEmpty
	private String signMessage;
	@NotEmpty
	private String signBizNo;
	/**产品类型*/
	private String productType;
	private String balanceDate;//日期，如2017-01-01
	private String payType;
	private String xunleiId;
	private String bizNo;// 业务流水id
	private String chargeState;
	private String userType;
	
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getXunleiId() {
		return xunleiId;
	}
	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}
	public String getBizNo() {
		return bizNo;
	}
	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}
	public String getSignMessage() {
		return signMessage;
	}
	public void setSignMessage(String signMessage) {
		this.signMessage = signMessage;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getChargeState() {
		return chargeState;
	}
	public void setChargeState(String chargeState) {
		this.chargeState = chargeState;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getSignBizNo() {
		return signBizNo;
	}
	public void setSignBizNo(String signBizNo) {
		this.signBizNo = signBizNo;
	}
}
