/*
 * Holds the four text values of the answer to a mobile-bill pay callback as a mutable bean; each
 * value stays null until its setter is called.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;



/**
 * 联通话费支付回调的应答
 */
public class UnicomMobilePayCallBackResponse {

	private String payResult;
	private String msg;
	private String errCode;
	private String errMsg;

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and null fields as the text null.
		return "UnicomMobilePayCallBackResponse [payResult=" + payResult + ", msg=" + msg + ", errCode=" + errCode + ", errMsg=" + errMsg + "]";
	}

}
