/*
 * Fixed pairs of a numeric-string error code and a Chinese message that describe invalid request
 * input, from an empty pay id to missing extra_json data.
 */
package com.cyvolio.channel.thirdparty.constants;

public enum ResponseError {

	EMPTY_XUNLEI_PAY_ID("1001", "迅雷支付号为空"), 
	INVALID_XUNLEI_PAY_ID("1002", "无效迅雷支付号"), 
	INVALID_PAY_TYPE("1003", "无效的支付类型"), 
	INVALID_ORDER_AMT("1004", "无效的订单金额"), 
	REQUIRED_EXTRA_JSON("1005", "需要提供extra_json数据");

	private String errCode;
	private String errMsg;

	ResponseError(String errCode, String errMsg) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
