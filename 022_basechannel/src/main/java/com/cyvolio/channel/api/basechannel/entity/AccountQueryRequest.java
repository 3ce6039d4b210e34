/*
 * Bundles the criteria or values for querying or maintaining accounts: ten String fields with
 * pass-through getters and setters and a toString listing them. Every field is an object
 * reference, so a criterion that is never set stays null, which keeps "not given" apart from an
 * empty string.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 账户查询/维护请求
 */
public class AccountQueryRequest {

	/**
	 * Shares many field names with Account, but has no id, merchantNo, providerName pair
	 * counterpart for signBodyName, or time fields, so those values cannot travel in this request.
	 */
	private String isUse;
	private String accountName;
	private String providerName;
	private String providerNo;
	private String accountNo;
	private String cashAccount;
	private String settlementCycle;
	private String remark;
	private String signBodyNo;
	/**
	 * deleted is a String like every other field here, so no boolean conversion happens on the way
	 * in or out.
	 */
	private String deleted;

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSignBodyNo() {
		return signBodyNo;
	}

	public void setSignBodyNo(String signBodyNo) {
		this.signBodyNo = signBodyNo;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	@Override
	public String toString() {
		// Output begins with isUse and follows this class's own declaration order, which differs
		// from Account's, so printed forms of the two types do not line up field by field.
		return "AccountQueryRequest{" + "isUse=" + isUse + ", " + "accountName=" + accountName + ", " + "providerName=" + providerName + ", " + "providerNo=" + providerNo + ", " + "accountNo=" + accountNo + ", " + "cashAccount=" + cashAccount + ", " + "settlementCycle=" + settlementCycle + ", " + "remark=" + remark + ", " + "signBodyNo=" + signBodyNo + ", " + "deleted=" + deleted + "}";
	}
}
