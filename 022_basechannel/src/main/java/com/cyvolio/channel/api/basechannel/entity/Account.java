/*
 * Carries one account record as a mutable bean of fifteen private fields, each with a getter and
 * setter that store the value exactly as passed, plus a toString listing them. No constructor is
 * declared, so the default no-argument one is used and every new instance starts with id 0 and
 * every String null. equals and hashCode are not overridden, so two Accounts with identical field
 * values still compare unequal and both stay in a HashSet.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 账户
 */
public class Account {

	private String accountName;
	private String providerNo;
	private String cashAccount;
	private String settlementCycle;
	private String accountNo;
	private String signBodyNo;
	/**
	 * isUse and deleted are String flags; nothing in this class limits them to a fixed set of
	 * values, so writers and readers must agree on the encoding.
	 */
	private String isUse;
	private String merchantNo;
	/**
	 * id is the only primitive among the fields; it defaults to 0 rather than null when never set.
	 */
	private int id;
	private String createTime;
	private String updateTime;
	private String deleted;
	private String remark;
	/**
	 * providerName and signBodyName sit beside providerNo and signBodyNo, but no setter keeps a
	 * name in step with its number, so each pair has to be set together to stay consistent.
	 */
	private String providerName;
	private String signBodyName;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

	public String getCashAccount() {
		return cashAccount;
	}

	public void setCashAccount(String cashAccount) {
		this.cashAccount = cashAccount;
	}

	public String getSettlementCycle() {
		return settlementCycle;
	}

	public void setSettlementCycle(String settlementCycle) {
		this.settlementCycle = settlementCycle;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getSignBodyNo() {
		return signBodyNo;
	}

	public void setSignBodyNo(String signBodyNo) {
		this.signBodyNo = signBodyNo;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getSignBodyName() {
		return signBodyName;
	}

	public void setSignBodyName(String signBodyName) {
		this.signBodyName = signBodyName;
	}

	@Override
	public String toString() {
		// Prints fields in declaration order, with id in the middle as a number; for example, an
		// account with only accountNo set prints accountName=null first, then accountNo with its
		// value and id=0.
		return "Account{" + "accountName=" + accountName + ", " + "providerNo=" + providerNo + ", " + "cashAccount=" + cashAccount + ", " + "settlementCycle=" + settlementCycle + ", " + "accountNo=" + accountNo + ", " + "signBodyNo=" + signBodyNo + ", " + "isUse=" + isUse + ", " + "merchantNo=" + merchantNo + ", " + "id=" + id + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "deleted=" + deleted + ", " + "remark=" + remark + ", " + "providerName=" + providerName + ", " + "signBodyName=" + signBodyName + "}";
	}
}
