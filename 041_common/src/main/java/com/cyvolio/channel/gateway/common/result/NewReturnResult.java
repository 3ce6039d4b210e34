/*
 * Three strings fixed at construction, with getters only. When Jackson wraps the root, it writes
 * them inside an xlpay element, the same root that W2Result uses.
 */
package com.cyvolio.channel.gateway.common.result;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 新统一支付接口(newPayHandle)的返回结果
 */
@JsonRootName(value = "xlpay")
public class NewReturnResult {

	private String payResult;
	private String errCode;
	private String errMsg;

	/**
	 * No value is checked, so any of the three may be null.
	 */
	public NewReturnResult(String payResult, String errCode, String errMsg) {
		this.payResult = payResult;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getPayResult() {
		return payResult;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	@Override
	public String toString() {
		return "NewReturnResult [payResult=" + payResult + ", errCode=" + errCode + ", errMsg=" + errMsg + "]";
	}
}
