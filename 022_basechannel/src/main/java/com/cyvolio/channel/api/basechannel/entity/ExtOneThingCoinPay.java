/*
 * Holds one payment order record: order, payment and channel identifiers, a product name, an
 * amount, a status, from and to addresses, and input and success times. Unlike the sibling
 * records, its amount is a boxed Double, and every other field is a string. Setters store values
 * unchanged and getters return them; toString lists all fifteen fields in declaration order.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克支付订单
 */
public class ExtOneThingCoinPay {

	private String inputTime;
	private String successTime;
	private String xunleiPayId;
	private String bizOrderId;
	private String bizNo;
	private String productName;
	/**
	 * Boxed Double, so it starts as null, not 0, and unboxing it into a double throws
	 * NullPointerException when it was never set. As binary floating point, adding 0.1 and 0.2
	 * gives 0.30000000000000004, so exact totals need rounding or BigDecimal.
	 */
	private Double orderAmt;
	private String xunleiId;
	private String payType;
	private String remark;
	private String status;
	private String bizName;
	private String channelOrderId;
	/**
	 * Both addresses are plain strings with no format check.
	 */
	private String addressFrom;
	private String addressTo;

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

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Double getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(Double orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getAddressFrom() {
		return addressFrom;
	}

	public void setAddressFrom(String addressFrom) {
		this.addressFrom = addressFrom;
	}

	public String getAddressTo() {
		return addressTo;
	}

	public void setAddressTo(String addressTo) {
		this.addressTo = addressTo;
	}

	@Override
	public String toString() {
		// orderAmt prints through Double.toString, so 12.5 appears as 12.5, 3 as 3.0, and an unset
		// amount as null.
		return "ExtOneThingCoinPay{" + "inputTime=" + inputTime + ", " + "successTime=" + successTime + ", " + "xunleiPayId=" + xunleiPayId + ", " + "bizOrderId=" + bizOrderId + ", " + "bizNo=" + bizNo + ", " + "productName=" + productName + ", " + "orderAmt=" + orderAmt + ", " + "xunleiId=" + xunleiId + ", " + "payType=" + payType + ", " + "remark=" + remark + ", " + "status=" + status + ", " + "bizName=" + bizName + ", " + "channelOrderId=" + channelOrderId + ", " + "addressFrom=" + addressFrom + ", " + "addressTo=" + addressTo + "}";
	}
}
