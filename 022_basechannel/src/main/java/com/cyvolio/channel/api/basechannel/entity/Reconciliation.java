/*
 * Holds one reconciliation summary row as a mutable bean. It carries a report number, an order
 * date, provider and account ids, paired counts and amounts for the system side and the
 * third-party side, a pending count, a rate and timestamps. No method compares the paired values,
 * so any difference between the system and third-party figures has to be worked out by the caller.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 对账
 */
public class Reconciliation {

	private int id;
	private String reportNo;
	private String orderDate;
	/**
	 * Boxed Integer ids, counts and amounts can be null, unlike the primitive id; unboxing a null
	 * one in arithmetic throws a NullPointerException.
	 */
	private Integer providerId;
	private Integer accountId;
	/**
	 * Each system figure has a third-party counterpart, e.g. systemOrderNum with
	 * thirdpartyOrderNum; the class stores both without comparing them.
	 */
	private Integer systemOrderNum;
	private Integer thirdpartyOrderNum;
	private Integer systemOrderAmt;
	private Integer thirdpartyOrderAmt;
	/**
	 * Stored independently of systemOrderAmt; no code here derives one from the other.
	 */
	private Integer systemRecmt;
	private Integer thirdpartyRecAmt;
	/**
	 * Stored as given; nothing here computes it from the difference between the system and
	 * third-party counts.
	 */
	private Integer pendingOrderNum;
	private String balanceTime;
	/**
	 * A String rather than a boolean, so any text is accepted and the only default is null.
	 */
	private String isExport;
	/**
	 * Boxed Float, so it can be null and keeps only single-precision accuracy; no range is
	 * enforced.
	 */
	private Float rate;
	private String remark;
	private String createTime;
	private String updateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public Integer getProviderId() {
		return providerId;
	}

	public void setProviderId(Integer providerId) {
		this.providerId = providerId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public Integer getSystemOrderNum() {
		return systemOrderNum;
	}

	public void setSystemOrderNum(Integer systemOrderNum) {
		this.systemOrderNum = systemOrderNum;
	}

	public Integer getThirdpartyOrderNum() {
		return thirdpartyOrderNum;
	}

	public void setThirdpartyOrderNum(Integer thirdpartyOrderNum) {
		this.thirdpartyOrderNum = thirdpartyOrderNum;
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

	public Integer getSystemRecmt() {
		return systemRecmt;
	}

	public void setSystemRecmt(Integer systemRecmt) {
		this.systemRecmt = systemRecmt;
	}

	public Integer getThirdpartyRecAmt() {
		return thirdpartyRecAmt;
	}

	public void setThirdpartyRecAmt(Integer thirdpartyRecAmt) {
		this.thirdpartyRecAmt = thirdpartyRecAmt;
	}

	public Integer getPendingOrderNum() {
		return pendingOrderNum;
	}

	public void setPendingOrderNum(Integer pendingOrderNum) {
		this.pendingOrderNum = pendingOrderNum;
	}

	public String getBalanceTime() {
		return balanceTime;
	}

	public void setBalanceTime(String balanceTime) {
		this.balanceTime = balanceTime;
	}

	public String getIsExport() {
		return isExport;
	}

	public void setIsExport(String isExport) {
		this.isExport = isExport;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	@Override
	public String toString() {
		// Null boxed fields print as null, e.g. rate=null, while id prints 0 until set.
		return "Reconciliation{" + "id=" + id + ", " + "reportNo=" + reportNo + ", " + "orderDate=" + orderDate + ", " + "providerId=" + providerId + ", " + "accountId=" + accountId + ", " + "systemOrderNum=" + systemOrderNum + ", " + "thirdpartyOrderNum=" + thirdpartyOrderNum + ", " + "systemOrderAmt=" + systemOrderAmt + ", " + "thirdpartyOrderAmt=" + thirdpartyOrderAmt + ", " + "systemRecmt=" + systemRecmt + ", " + "thirdpartyRecAmt=" + thirdpartyRecAmt + ", " + "pendingOrderNum=" + pendingOrderNum + ", " + "balanceTime=" + balanceTime + ", " + "isExport=" + isExport + ", " + "rate=" + rate + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
