/*
 * Lists the JD first-order query results, each pairing a two-character result code with a Chinese
 * message; there is no lookup from a code back to its constant.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.constants;

/**
 * 京东首单查询的结果码
 */
public enum JdPayQueryResultCode {
	FOUND("00", "找到成功订单"),
	NOT_FOUND_SUCCESS_ORDER("01", "没有成功订单"),
	CHECK_SIGN_ERROR("11", "签名错误"),
	QUERY_FAILED("99", "查询失败");

	private final String code;
	private final String message;

	private JdPayQueryResultCode(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
