package com.cyvolio.channel.xlcardpay.newquery;

/**
 * The card platform's answer to a merchant balance check: success, the business system; the error code and message on failure.
 */
public class CardNewCheckRtn {

	private String isSuccess;

	private String bizsysno;

	private String errcode;

	private String errmsg;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getBizsysno() {
		return bizsysno;
	}

	public void setBizsysno(String bizsysno) {
		this.bizsysno = bizsysno;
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
