/* Stand-in for the pay proxy's VO Extuniononlinepayok: the columns of its table that the callers use. */
package com.cyvolio.channel.xlpayproxy.vo;

public class Extuniononlinepayok {
	private long seqId;
	private String orderId;
	private double orderAmt;
	private String ext1;

	public long getSeqId() {
		return seqId;
	}

	public void setSeqId(long seqId) {
		this.seqId = seqId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(double orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
}
