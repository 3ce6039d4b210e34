package com.cyvolio.channel.thirdparty.channels.jdpay.vo;

/**
 * 一笔交易: trade number, status code (see JdPayTradeResponseStatus) and amount in fen.
 */
public class JdPayQueryResponseData implements Vo {
	private static final long serialVersionUID = 1L;

	private String tradeNum;
	private String tradeStatus;
	private int tradeAmount;

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	@Override
	public String toString() {
		return "JdPayQueryResponseData[" + "tradeNum=" + tradeNum + ", " + "tradeStatus=" + tradeStatus + ", " + "tradeAmount=" + tradeAmount + "]";
	}

}
