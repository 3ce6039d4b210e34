/*
 * Request values for a MyCard billing authorization: trade sequence, amount and service id, plus a
 * toString listing all three.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

public class BillingServiceAuthRequest {
	/*
	 * 商户订单号，与xunleiPayId保持一致
	 */
	private String tradeSeq;
	/**
	 * A primitive int, so an unset amount is 0 rather than null.
	 */
	private int paymentAmount;
	private String serviceId;
	
	public String getTradeSeq() {
		return tradeSeq;
	}
	public void setTradeSeq(String tradeSeq) {
		this.tradeSeq = tradeSeq;
	}
	public int getPaymentAmount() {
		return paymentAmount;
	}
	public void setPaymentAmount(int paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	public String getServiceId() {
		return serviceId;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	@Override
	public String toString() {
		return "BillingServiceAuthRequest [serviceId=" + serviceId + ", tradeSeq=" + tradeSeq + ", paymentAmount=" + paymentAmount + "]";
	}
}
