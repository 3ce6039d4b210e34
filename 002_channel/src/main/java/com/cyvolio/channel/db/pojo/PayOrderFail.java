/*
 * Adds an error code and an error message to the fields of AbstractOrder; both are plain strings
 * stored without checks.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 支付失败订单 (pay_order_fail)
 */
public class PayOrderFail extends AbstractOrder {
	private static final long serialVersionUID = 833522350404421384L;

	private String errorCode;
	private String errorMsg;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
