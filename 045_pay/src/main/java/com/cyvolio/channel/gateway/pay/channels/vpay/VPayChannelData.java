/*
 * A mutable bean of seven request values, six strings and an int amount, that callers set one by
 * one through setters and read back through getters.
 */
package com.cyvolio.channel.gateway.pay.channels.vpay;

/**
 * 盈华讯方支付请求的数据
 */
public class VPayChannelData {

	private String orderId;
	private String spId;
	private String spPwd;
	private String spReq;
	private String spRec;
	private String spVersion;
	/**
	 * A primitive int, so it reads 0 until setMoney is called; this class does not fix the unit.
	 */
	private int money;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getSpPwd() {
		return spPwd;
	}

	public void setSpPwd(String spPwd) {
		this.spPwd = spPwd;
	}

	public String getSpReq() {
		return spReq;
	}

	public void setSpReq(String spReq) {
		this.spReq = spReq;
	}

	public String getSpRec() {
		return spRec;
	}

	public void setSpRec(String spRec) {
		this.spRec = spRec;
	}

	public String getSpVersion() {
		return spVersion;
	}

	public void setSpVersion(String spVersion) {
		this.spVersion = spVersion;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	@Override
	public String toString() {
		// Lists all seven fields in declaration order, and null strings as the text null.
		return "VPayChannelData [orderId=" + orderId + ", spId=" + spId + ", spPwd=" + spPwd + ", spReq=" + spReq + ", spRec=" + spRec + ", spVersion=" + spVersion + ", money=" + money + "]";
	}

}
