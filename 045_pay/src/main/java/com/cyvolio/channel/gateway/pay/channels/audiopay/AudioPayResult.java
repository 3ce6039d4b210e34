/*
 * Holds the three parts of a decrypted payment notification: pay state, order id and product code.
 * They are passed in that order to the constructor and can be changed later through the setters.
 */
package com.cyvolio.channel.gateway.pay.channels.audiopay;

/**
 * 盛峰远景通知解密后的结果：支付状态~订单号~产品编码
 */
public class AudioPayResult {

	private String payState;
	private String orderId;
	private String productCode;

	/**
	 * Values are stored exactly as given with no checks, so null or empty parts are kept and only
	 * surface when a caller reads them.
	 */
	public AudioPayResult(String payState, String orderId, String productCode) {
		this.payState = payState;
		this.orderId = orderId;
		this.productCode = productCode;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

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

	@Override
	public String toString() {
		return "AudioPayResult [payState=" + payState + ", orderId=" + orderId + ", productCode=" + productCode + "]";
	}

}
