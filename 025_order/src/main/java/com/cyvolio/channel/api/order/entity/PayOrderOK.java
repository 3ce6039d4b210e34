/*
 * Bean for one successful order with seven String fields, getters, setters and a full toString;
 * amount and time are text, not numbers or dates.
 */
package com.cyvolio.channel.api.order.entity;

/**
 * 支付成功订单
 */
public class PayOrderOK {

	/**
	 * successtime and xunleipayid are all lower case, and so are their bean property names, so any
	 * mapping by property name must use these spellings rather than the successTime and
	 * xunleiPayId of the other order beans.
	 */
	private String successtime;
	private String xunleipayid;
	private String productName;
	private String orderAmt;
	private String xunleiId;
	private String payType;
	/**
	 * payTypeName is set apart from payType, and nothing keeps the two consistent.
	 */
	private String payTypeName;

	public String getSuccesstime() {
		return successtime;
	}

	public void setSuccesstime(String successtime) {
		this.successtime = successtime;
	}

	public String getXunleipayid() {
		return xunleipayid;
	}

	public void setXunleipayid(String xunleipayid) {
		this.xunleipayid = xunleipayid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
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

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	@Override
	public String toString() {
		return "PayOrderOK{" + "successtime=" + successtime + ", " + "xunleipayid=" + xunleipayid + ", " + "productName=" + productName + ", " + "orderAmt=" + orderAmt + ", " + "xunleiId=" + xunleiId + ", " + "payType=" + payType + ", " + "payTypeName=" + payTypeName + "}";
	}
}
