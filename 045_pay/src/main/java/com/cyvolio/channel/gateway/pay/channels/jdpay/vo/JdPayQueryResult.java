/*
 * Groups a query outcome: an InterfaceReqResult flag, a code and message, and a
 * JdPayFirstOrderInfo, all mutable and null until set.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;

/**
 * 京东首单查询结果
 */
public class JdPayQueryResult {

	private InterfaceReqResult isSuccess;
	private String code;
	private String message;
	private JdPayFirstOrderInfo orderInfo;

	public InterfaceReqResult getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(InterfaceReqResult isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public JdPayFirstOrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(JdPayFirstOrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	@Override
	public String toString() {
		// Concatenation calls orderInfo's own toString and prints null when it is unset.
		return "JdPayQueryResult [isSuccess=" + isSuccess + ", code=" + code + ", message=" + message + ", orderInfo=" + orderInfo + "]";
	}

}
