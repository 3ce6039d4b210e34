package com.cyvolio.channel.xlcrystalcoinpay.query;

/**
 * One crystal-coin order query's answer: isSuccess Y/N (the query itself), payResult "0" paid, the order id,
 * the amount in fen, and the error code and message.
 */
public class CrystalCoinPayQueryReuslt {

	private final String isSuccess;
	private final String payResult;
	private final String orderId;
	private final int orderAmt;
	private final String errCode;
	private final String errMsg;

	public CrystalCoinPayQueryReuslt(String isSuccess, String payResult, String orderId, int orderAmt, String errCode, String errMsg) {
		this.isSuccess = isSuccess;
		this.payResult = payResult;
		this.orderId = orderId;
		this.orderAmt = orderAmt;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getPayResult() {
		return payResult;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getOrderAmt() {
		return orderAmt;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
