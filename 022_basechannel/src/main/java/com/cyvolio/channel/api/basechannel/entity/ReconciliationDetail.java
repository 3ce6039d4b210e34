/*
 * Holds one reconciliation line for a single order as a mutable bean. It pairs the system-side and
 * third-party order and received amounts with type fields, a status, a rate and timestamps.
 * Nothing here compares the paired amounts or checks any identifier against another record.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 对账明细
 */
public class ReconciliationDetail {

	private int id;
	private String reporto;
	private String xunleiPayId;
	private String channelOrderid;
	private String bizNo;
	/**
	 * tradeType and payType are separate strings with no cross-check between them.
	 */
	private String tradeType;
	private String payType;
	/**
	 * Amounts are boxed Integers that may be null, so a caller subtracting one side from the other
	 * must handle null first; 100 minus a null value throws on unboxing.
	 */
	private Integer systemOrderAmt;
	private Integer thirdpartyOrderAmt;
	/**
	 * Received amounts are stored separately from order amounts, and neither is derived from the
	 * other here.
	 */
	private Integer systemRecAmt;
	private Integer thirdpartyRecAmt;
	/**
	 * Free-form status text; the setter enforces no allowed values.
	 */
	private String status;
	/**
	 * Boxed Float that may be null; at single precision a value such as 0.006 is stored only
	 * approximately.
	 */
	private Float rate;
	private String createTime;
	private String updateTime;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReporto() {
		return reporto;
	}

	public void setReporto(String reporto) {
		this.reporto = reporto;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getChannelOrderid() {
		return channelOrderid;
	}

	public void setChannelOrderid(String channelOrderid) {
		this.channelOrderid = channelOrderid;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Integer getSystemOrderAmt() {
		return systemOrderAmt;
	}

	public void setSystemOrderAmt(Integer systemOrderAmt) {
		this.systemOrderAmt = systemOrderAmt;
	}

	public Integer getThirdpartyOrderAmt() {
		return thirdpartyOrderAmt;
	}

	public void setThirdpartyOrderAmt(Integer thirdpartyOrderAmt) {
		this.thirdpartyOrderAmt = thirdpartyOrderAmt;
	}

	public Integer getSystemRecAmt() {
		return systemRecAmt;
	}

	public void setSystemRecAmt(Integer systemRecAmt) {
		this.systemRecAmt = systemRecAmt;
	}

	public Integer getThirdpartyRecAmt() {
		return thirdpartyRecAmt;
	}

	public void setThirdpartyRecAmt(Integer thirdpartyRecAmt) {
		this.thirdpartyRecAmt = thirdpartyRecAmt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// Prints fields in declaration order; unset references and boxed numbers show as null, and
		// the primitive id as 0.
		return "ReconciliationDetail{" + "id=" + id + ", " + "reporto=" + reporto + ", " + "xunleiPayId=" + xunleiPayId + ", " + "channelOrderid=" + channelOrderid + ", " + "bizNo=" + bizNo + ", " + "tradeType=" + tradeType + ", " + "payType=" + payType + ", " + "systemOrderAmt=" + systemOrderAmt + ", " + "thirdpartyOrderAmt=" + thirdpartyOrderAmt + ", " + "systemRecAmt=" + systemRecAmt + ", " + "thirdpartyRecAmt=" + thirdpartyRecAmt + ", " + "status=" + status + ", " + "rate=" + rate + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "remark=" + remark + "}";
	}
}
