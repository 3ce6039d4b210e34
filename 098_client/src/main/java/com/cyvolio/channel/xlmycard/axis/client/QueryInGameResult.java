/*
 * Serializable bean that the in-game query clients fill from the reply map. All four fields keep
 * the text as received, so callers compare or parse the code and the points as strings. Any of
 * them is null when the reply lacks it.
 */
package com.cyvolio.channel.xlmycard.axis.client;

/**
 * MyCard's answer to queryInGame: return code ("1" paid), message, points paid, MyCard trade serial.
 */
public class QueryInGameResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String returnMsgNo;

	private String returnMsg;

	private String returnPoint;

	private String returnTradeSeq;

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

	/**
	 * Points paid, still as reply text. The test expects "150" after a payment of 150.
	 */
	public String getReturnPoint() {
		return returnPoint;
	}

	public void setReturnPoint(String returnPoint) {
		this.returnPoint = returnPoint;
	}

	public String getReturnTradeSeq() {
		return returnTradeSeq;
	}

	public void setReturnTradeSeq(String returnTradeSeq) {
		this.returnTradeSeq = returnTradeSeq;
	}

}
