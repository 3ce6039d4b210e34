/* Stand-in for the pay proxy's VO Extalipayok: the columns of its table that the callers use. */
package com.cyvolio.channel.xlpayproxy.vo;

/**
 * A row of extalipayok, filled through its setters; findExtalipayok also reads its orderId,
 * orderAmt and bankNo as the query.
 */
public class Extalipayok {
	private long seqId;
	private String orderId;
	private String orderGroup;
	private double orderAmt;
	private String bankNo;
	private String type;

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

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
	}

	public double getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(double orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
