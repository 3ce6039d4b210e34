/*
 * Serializable request payload that carries only the trade number for a JD Pay query.
 */
package com.cyvolio.channel.thirdparty.channels.jdpay.vo;

public class JdPayQueryRequestData implements Vo {
	private String tradeNum;
	public String getTradeNum() {
		return tradeNum;
	}
	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}
}
