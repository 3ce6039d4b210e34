/*
 * Serializable bean that the render clients fill from the reply map. It holds the code, message
 * and trade serial as the strings received, and any of them is null when the reply lacks it.
 */
package com.cyvolio.channel.xlmycard.axis.client;

/**
 * MyCard's answer to myCardRender: return code ("1" done), message, MyCard trade serial.
 */
public class ReturnSaveResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String returnMsgNo;

	private String returnMsg;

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

	public String getReturnTradeSeq() {
		return returnTradeSeq;
	}

	public void setReturnTradeSeq(String returnTradeSeq) {
		this.returnTradeSeq = returnTradeSeq;
	}

}
