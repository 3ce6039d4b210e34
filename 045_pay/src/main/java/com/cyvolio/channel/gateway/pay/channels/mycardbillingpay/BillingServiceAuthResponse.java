/*
 * Result of the MyCard billing authorization call, filled through the four-argument constructor
 * and then readable or replaceable field by field. returnMsgNo carries the outcome code, and
 * returnAuthCode carries the value needed to go on to payment.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

public class BillingServiceAuthResponse {
	/*
	 * 通知交易结果,1:交易成功,其它交易失败
	 */
	private String returnMsgNo;
	private String returnMsg;
	private String returnTradeSeq;
	/*
	 * 作为跳转到支付平台的必要参数
	 */
	private String returnAuthCode;
	
	/**
	 * Declaring this constructor removes the implicit no-arg one, so the type can only be built
	 * with all four values. Nulls are stored as given.
	 */
	public BillingServiceAuthResponse(String returnMsgNo, String returnMsg,
			String returnTradeSeq, String returnAuthCode) {
		super();
		this.returnMsgNo = returnMsgNo;
		this.returnMsg = returnMsg;
		this.returnTradeSeq = returnTradeSeq;
		this.returnAuthCode = returnAuthCode;
	}
	public String getReturnMsgNo() {
		return returnMsgNo;
	}
	public void setReturnMsgNo(String returnMsgNo) {
		this.returnMsgNo = returnMsgNo;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public String getReturnTradeSeq() {
		return returnTradeSeq;
	}
	public void setReturnTradeSeq(String returnTradeSeq) {
		this.returnTradeSeq = returnTradeSeq;
	}
	public String getReturnAuthCode() {
		return returnAuthCode;
	}
	public void setReturnAuthCode(String returnAuthCode) {
		this.returnAuthCode = returnAuthCode;
	}
	@Override
	public String toString() {
		return "BillingServiceAuthResponse [returnMsgNo=" + returnMsgNo + ", returnMsg=" + returnMsg + ", returnTradeSeq=" + returnTradeSeq + ", returnAuthCode=" + returnAuthCode + "]";
	}
}
