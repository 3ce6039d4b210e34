/*
 * Carries a MyCard member authorization reply: a status code, the channel trade serial and the
 * auth code, all as strings, with no checks on set.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

/**
 * @功能描述 MyCard会员转点接口返回实体
 **/

public class MemberServiceAuthResponse {

	/**
	 * 
	 * @功能描述 接口返回状态参数
	 */
	private String returnMsgNo;
	
	/**
	 * 
	 * @功能描述 渠道交易流水号
	 */
	private String returnTradeSeq;
	
	/**
	 * 
	 * @功能描述 第三方登入系统出示授权码
	 */
	private String returnAuthCode;

	public String getReturnMsgNo() {
		return returnMsgNo;
	}

	public void setReturnMsgNo(String returnMsgNo) {
		this.returnMsgNo = returnMsgNo;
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
		// Prints all three fields; an unset field appears as the text "null".
		return "MemberServiceAuthResponse [returnMsgNo=" + returnMsgNo + ", returnTradeSeq=" + returnTradeSeq
				+ ", returnAuthCode=" + returnAuthCode + "]";
	}
	
	
	
}
