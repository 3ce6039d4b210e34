package com.cyvolio.channel.xlalipayrefund.query;

/**
 * One refund query's answer: isSuccess Y/N (the query itself), refundResult "0" refunded / "1" not,
 * the batch and trade numbers, the amount in fen, and the error code and message.
 */
public class AlipayRefundQueryReuslt {

	private final String isSuccess;
	private final String refundResult;
	private final String batchNo;
	private final String tradeNo;
	private final int orderAmt;
	private final String errCode;
	private final String errMsg;

	public AlipayRefundQueryReuslt(String isSuccess, String refundResult, String batchNo, String tradeNo, int orderAmt,
			String errCode, String errMsg) {
		this.isSuccess = isSuccess;
		this.refundResult = refundResult;
		this.batchNo = batchNo;
		this.tradeNo = tradeNo;
		this.orderAmt = orderAmt;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getRefundResult() {
		return refundResult;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public String getTradeNo() {
		return tradeNo;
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
