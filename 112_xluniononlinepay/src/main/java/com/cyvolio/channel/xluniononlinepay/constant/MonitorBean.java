/*
 * Holds one payment check's verdict as four strings set and read through accessors: whether the
 * check timed out, whether it succeeded, the amount found and a message.
 */
package com.cyvolio.channel.xluniononlinepay.constant;

/**
 * A check's verdict: timeOut and checkSuccess (Y/N), the amount (-3 none) and the message.
 */
public class MonitorBean {

	private String timeOut;
	private String checkSuccess;
	private String amount;
	private String msg;

	public String getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}

	public String getCheckSuccess() {
		return checkSuccess;
	}

	public void setCheckSuccess(String checkSuccess) {
		this.checkSuccess = checkSuccess;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
