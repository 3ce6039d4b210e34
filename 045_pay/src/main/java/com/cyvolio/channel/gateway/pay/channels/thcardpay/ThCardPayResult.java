/*
 * Holds a payment outcome with an error code and message, set together by the constructor and
 * changeable afterwards through setters; it is Serializable with a fixed serialVersionUID.
 */
package com.cyvolio.channel.gateway.pay.channels.thcardpay;

import java.io.Serializable;

/**
 * 天宏一卡通支付结果：S成功 F失败 U未知
 */
public class ThCardPayResult implements Serializable {

	/**
	 * Nothing limits this to the codes above; any string, or null, is stored.
	 */
	private String payResult;
	private String errCode;
	private String errMsg;

	/**
	 * A fixed UID keeps serialized forms readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public ThCardPayResult(String payResult, String errCode, String errMsg) {
		this.payResult = payResult;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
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
		return "ThCardPayResult [payResult=" + payResult + ", errCode=" + errCode + ", errMsg=" + errMsg + "]";
	}

}
