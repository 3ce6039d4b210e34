/*
 * Holds the fields of one order-query answer as a mutable bean, filled through its setters and
 * read through its getters, with no checks or logic of its own. String fields stay null and
 * amounts stay 0.0 until set.
 */
package com.cyvolio.channel.xlcardpay.newquery;

/**
 * The card platform's answer to an order query (new interface): success, version, business system, order, pay type, amounts (yuan), times, the card payment; the error code and message on failure.
 */
public class CardNewPayRtn {

	/**
	 * Kept as a string rather than a boolean, so callers compare it as text.
	 */
	private String isSuccess;

	private String version;

	private String bizsysno;

	private String orderid;

	private String paytype;

	private String ext1;

	/**
	 * Held as a double: an order posted with orderamt=1500 reads back here as 15.0.
	 */
	private double orderamt;

	private String ordertime;

	/**
	 * The payment id of the card platform; passing it to CardNewPayCheck.queryOrder returns the
	 * same order id.
	 */
	private String cardpayid;

	private String paytime;

	/**
	 * Also a double; no conversion happens in this class.
	 */
	private double fareamt;

	/**
	 * Together with errmsg, set when the query fails.
	 */
	private String errcode;

	private String errmsg;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBizsysno() {
		return bizsysno;
	}

	public void setBizsysno(String bizsysno) {
		this.bizsysno = bizsysno;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public double getOrderamt() {
		return orderamt;
	}

	public void setOrderamt(double orderamt) {
		this.orderamt = orderamt;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public String getCardpayid() {
		return cardpayid;
	}

	public void setCardpayid(String cardpayid) {
		this.cardpayid = cardpayid;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public double getFareamt() {
		return fareamt;
	}

	public void setFareamt(double fareamt) {
		this.fareamt = fareamt;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

}
