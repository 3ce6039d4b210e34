/*
 * Holds the fields of an Alipay WAP asynchronous notification and exposes them through
 * ChannelData. The Alipay trade number serves as the channel order id, fareAmt is the fee, and the
 * fact amount is totalFee minus fareAmt. Setters fill the fields and isPaiedSuccess decides
 * whether the payment succeeded.
 */
package com.cyvolio.channel.gateway.pay.channels.alipay.wapdirect;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * 支付宝WAP异步通知的数据
 */
public class AlipayWapChannelData implements ChannelData {

	/**
	 * outTradeNo is the merchant-side order number; getChannelOrderId reports tradeNo instead.
	 */
	private String outTradeNo;
	private String tradeNo;
	private String tradeStatus;
	private String buyerEmail;
	private String notifyId;
	private String paymentType;
	private String sign;
	private String signType;
	private String subject;
	/**
	 * totalFee and fareAmt must be in the same unit, because getFactAmt subtracts one from the
	 * other; both default to 0 when never set.
	 */
	private int totalFee;
	private int fareAmt;

	/**
	 * 交易状态为TRADE_SUCCESS或TRADE_FINISHED时为支付成功
	 */
	public boolean isPaiedSuccess() {
		// Constant-first equals means a null tradeStatus gives false rather than an exception. Any
		// status other than the two listed, such as WAIT_BUYER_PAY, also counts as not paid.
		return "TRADE_SUCCESS".equals(tradeStatus) || "TRADE_FINISHED".equals(tradeStatus);
	}

	@Override
	public String getChannelOrderId() {
		return tradeNo;
	}

	@Override
	public String generateOkExtJson() {
		// This channel carries no extra data, so an empty JSON object is always returned.
		return "{}";
	}

	@Override
	public int getFareAmt() {
		return fareAmt;
	}

	@Override
	public int getFactAmt() {
		// With totalFee 1000 and fareAmt 6 this returns 994. If fareAmt was never set, it stays 0
		// and the full totalFee is returned.
		return totalFee - fareAmt;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getBuyerEmail() {
		return buyerEmail;
	}

	public void setBuyerEmail(String buyerEmail) {
		this.buyerEmail = buyerEmail;
	}

	public String getNotifyId() {
		return notifyId;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * The matching getter is the getFareAmt override above.
	 */
	public void setFareAmt(int fareAmt) {
		this.fareAmt = fareAmt;
	}

	@Override
	public String toString() {
		return "AlipayWapChannelData [outTradeNo=" + outTradeNo + ", tradeNo=" + tradeNo + ", tradeStatus=" + tradeStatus + ", buyerEmail=" + buyerEmail + ", notifyId=" + notifyId + ", paymentType=" + paymentType + ", sign=" + sign + ", signType=" + signType + ", subject=" + subject + ", totalFee=" + totalFee + ", fareAmt=" + fareAmt + "]";
	}

}
