/*
 * Plain holder for one audio payment order, filled from the gateway request by the handler and
 * read by AudioPayUtil when it builds the payment URL.
 */
package com.cyvolio.channel.gateway.pay.channels.audiopay;

/**
 * 盛峰远景 音频支付
 */
public class AudioPayChannelData {
	
	private String orderId;        //订单号
	private String productCode;    //产品编码
	private String account;        //用户账号
	private String payMethod;      //支付方式
	/**
	 * Only "1" or "2" pass validation, and a blank value is replaced by "1" before this object is
	 * built.
	 */
	private String pageType;       //1 页面版，2 iframe版本
	private String phone;          //当pageType=2时必须传，长度不超过20
	/**
	 * Checked to equal the configured amount for productCode before this object is built.
	 */
	private int orderAmt;          //订单金额
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public String getPageType() {
		return pageType;
	}
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getOrderAmt() {
		return orderAmt;
	}
	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}
}
