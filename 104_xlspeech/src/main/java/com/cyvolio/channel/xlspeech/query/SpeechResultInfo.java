/*
 * Carries a telephone-pay query's result as a bean with only the default constructor. issuccess
 * starts false, orderamt 0.0 and every string null until set. The flag with errcode and errmsg
 * gives the verdict, and the other fields describe the paid order.
 */
package com.cyvolio.channel.xlspeech.query;

/**
 * A telephone-pay query's result: success, the error code and message, and the paid order's fields
 * from the reply.
 */
public class SpeechResultInfo {

	/**
	 * In the jobs test a wrong amount gives errcode "95" and an unknown order "25", while a paid
	 * order sets this flag true.
	 */
	private boolean issuccess;
	private String errcode;
	private String errmsg;
	private String mobile;
	/**
	 * Held as a double, so an amount sent as 12.30 equals a query amount of 12.3.
	 */
	private double orderamt;
	private String orderid;
	private String bankcard;
	private String bankcode;
	/**
	 * payno, systemssn, transdate and ylsystemssn are kept as text; transdate is not parsed here.
	 */
	private String payno;
	private String systemssn;
	private String transdate;
	private String ylsystemssn;

	public boolean isIssuccess() {
		return issuccess;
	}

	public void setIssuccess(boolean issuccess) {
		this.issuccess = issuccess;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public double getOrderamt() {
		return orderamt;
	}

	public void setOrderamt(double orderamt) {
		this.orderamt = orderamt;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getBankcard() {
		return bankcard;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getPayno() {
		return payno;
	}

	public void setPayno(String payno) {
		this.payno = payno;
	}

	public String getSystemssn() {
		return systemssn;
	}

	public void setSystemssn(String systemssn) {
		this.systemssn = systemssn;
	}

	public String getTransdate() {
		return transdate;
	}

	public void setTransdate(String transdate) {
		this.transdate = transdate;
	}

	public String getYlsystemssn() {
		return ylsystemssn;
	}

	public void setYlsystemssn(String ylsystemssn) {
		this.ylsystemssn = ylsystemssn;
	}
}
