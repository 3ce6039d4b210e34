/*
 * Holds one transfer order record: order, payment and channel identifiers, source and target
 * addresses, an amount, a status with an error code and message, and input and success times. All
 * fifteen fields are strings, the amount included, and each is set and read without conversion.
 * toString prints them all in declaration order.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克转账订单
 */
public class ExtOneThingCoinTransfer {

	private String inputTime;
	private String successTime;
	private String xunleiPayId;
	private String bizOrderId;
	private String status;
	/**
	 * errMessage and errCode are independent strings; nothing here keeps them consistent with
	 * status or with each other.
	 */
	private String errMessage;
	private String errCode;
	private String xunleiId;
	private String biz;
	private String bizNo;
	private String addressFrom;
	private String productName;
	private String addressTo;
	/**
	 * Stored as a string, unlike the Double in ExtOneThingCoinPay, so the text keeps the digits
	 * the producer wrote (1.50 stays 1.50). Arithmetic needs parsing first, and Double.parseDouble
	 * or new BigDecimal throws NumberFormatException on an empty or non-numeric value.
	 */
	private String orderAmt;
	private String channelOrderId;

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getBiz() {
		return biz;
	}

	public void setBiz(String biz) {
		this.biz = biz;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getAddressFrom() {
		return addressFrom;
	}

	public void setAddressFrom(String addressFrom) {
		this.addressFrom = addressFrom;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAddressTo() {
		return addressTo;
	}

	public void setAddressTo(String addressTo) {
		this.addressTo = addressTo;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	@Override
	public String toString() {
		// Prints status followed by errMessage and errCode; unset fields print as null.
		return "ExtOneThingCoinTransfer{" + "inputTime=" + inputTime + ", " + "successTime=" + successTime + ", " + "xunleiPayId=" + xunleiPayId + ", " + "bizOrderId=" + bizOrderId + ", " + "status=" + status + ", " + "errMessage=" + errMessage + ", " + "errCode=" + errCode + ", " + "xunleiId=" + xunleiId + ", " + "biz=" + biz + ", " + "bizNo=" + bizNo + ", " + "addressFrom=" + addressFrom + ", " + "productName=" + productName + ", " + "addressTo=" + addressTo + ", " + "orderAmt=" + orderAmt + ", " + "channelOrderId=" + channelOrderId + "}";
	}
}
