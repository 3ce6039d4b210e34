/*
 * Plain bean of seven String fields for one transfer order, with getters, setters and a toString
 * that prints every field in declaration order. Amount and success time are kept as text, so no
 * number or date parsing happens here and null stays null.
 */
package com.cyvolio.channel.api.order.entity;

/**
 * 链克转账订单(三合一)
 */
public class OnethingcoinpayTransferWeb {

	private String successTime;
	private String bizOrderId;
	private String productName;
	private String status;
	private String xunleiId;
	private String addressTo;
	/**
	 * orderAmt is a String here, while PayOrder keeps its amount as an int; copying between the
	 * two needs an explicit conversion.
	 */
	private String orderAmt;

	public String getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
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

	@Override
	public String toString() {
		return "OnethingcoinpayTransferWeb{" + "successTime=" + successTime + ", " + "bizOrderId=" + bizOrderId + ", " + "productName=" + productName + ", " + "status=" + status + ", " + "xunleiId=" + xunleiId + ", " + "addressTo=" + addressTo + ", " + "orderAmt=" + orderAmt + "}";
	}
}
