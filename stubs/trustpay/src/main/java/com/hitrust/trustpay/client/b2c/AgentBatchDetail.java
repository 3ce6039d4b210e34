/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

public class AgentBatchDetail {

	String orderNo;
	Double orderAmount;
	String certificateNo;
	String contractID;
	String productID;
	String productName;
	Integer productNum;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNum(Integer productNum) {
		this.productNum = productNum;
	}
}
