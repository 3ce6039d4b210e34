package com.cyvolio.channel.xlcardpay.query;

/**
 * The card platform's answer to a pay query: success, the card, the order and its amount and fare (yuan), the card payment and its time, the pay result; the error code on failure.
 */
public class CardPayRet {

	private String isSuccess;

	private String cardno;

	private String orderId;

	private double orderAmt;

	private String cardpayId;

	private String cardpayTime;

	private double fareamt;

	private String payresult;

	private String errcode;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(double orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getCardpayId() {
		return cardpayId;
	}

	public void setCardpayId(String cardpayId) {
		this.cardpayId = cardpayId;
	}

	public String getCardpayTime() {
		return cardpayTime;
	}

	public void setCardpayTime(String cardpayTime) {
		this.cardpayTime = cardpayTime;
	}

	public double getFareamt() {
		return fareamt;
	}

	public void setFareamt(double fareamt) {
		this.fareamt = fareamt;
	}

	public String getPayresult() {
		return payresult;
	}

	public void setPayresult(String payresult) {
		this.payresult = payresult;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

}
