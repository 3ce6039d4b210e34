/*
 * Mutable result of one order query, which each handler fills in field by field through setters.
 * querySuccess says whether the channel answered at all, while orderPaid and paidNoProblem
 * together decide isPaySuccess. All flags start false and both amounts start at 0.
 * generateErrorResponse builds a failed-query result in one call, and toString prints every field
 * for logging.
 */
package com.cyvolio.channel.thirdparty.vo;

/**
 * 第三方支付订单查询返回结果
 * 
 */
public class QueryResponse {

	// 是否成功查询到订单
	private boolean querySuccess;
	
	/**
	 * Set when the channel reports payment; on its own it does not make isPaySuccess true.
	 */
	private boolean orderPaid;
	private boolean paidNoProblem;
	
	private String errCode;
	private String errMsg;

	/**
	 * Amounts are plain ints in the same unit as QueryRequest.orderAmt.
	 */
	private int orderAmt;
	// 扣费成功后第三方扣除的费用
	private int feeAmt;

	private String channelOrderId;

	private String extraJson;
	
	/**
	 * 获取第三方订单号
	 * @return 第三方订单号
	 */
	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public boolean isQuerySuccess() {
		return querySuccess;
	}

	public void setQuerySuccess(boolean querySuccess) {
		this.querySuccess = querySuccess;
	}

	/**
	 * Because paidNoProblem defaults to false, a handler that sets only orderPaid leaves this
	 * false.
	 */
	public boolean isPaySuccess() {
		return orderPaid && paidNoProblem;
	}

	public boolean isOrderPaid() {
		return orderPaid;
	}
	
	public void setOrderPaid(boolean orderPaid) {
		this.orderPaid = orderPaid;
	}

	/**
	 * 支付过程中是否出现问题
	 * @return true:没有问题; false:出现了问题
	 */
	public boolean isPaidNoProblem() {
		return paidNoProblem;
	}

	public void setPaidNoProblem(boolean paidNoProblem) {
		this.paidNoProblem = paidNoProblem;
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

	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

	public int getFeeAmt() {
		return feeAmt;
	}

	public void setFeeAmt(int feeAmt) {
		this.feeAmt = feeAmt;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}
	
	/**
	 * orderPaid and paidNoProblem keep their false defaults, so isPaySuccess is false. The
	 * explicit zero amounts only restate the defaults, and channelOrderId and extraJson stay null.
	 */
	public static QueryResponse generateErrorResponse(String errCode,String errMsg){
		QueryResponse response = new QueryResponse();
		response.setErrCode(errCode);
		response.setErrMsg(errMsg);
		response.setFeeAmt(0);
		response.setOrderAmt(0);
		response.setQuerySuccess(false);
		
		return response;
	}

	
	@Override
	public String toString() {
		// StringBuilder.append prints null string fields as the text "null".
		return new StringBuilder("QueryResponse [querySuccess=").append(querySuccess).append(", orderPaid=").append(orderPaid).
				append(", paidNoProblem=").append(paidNoProblem).append(", errCode=").append(errCode).append(", errMsg=").append(errMsg).
				append(", orderAmt=").append(orderAmt).append(", feeAmt=").append(feeAmt).append(", channelOrderId=").append(channelOrderId).
				append(", extraJson=").append(extraJson).append("]").toString();
	}
	
}
