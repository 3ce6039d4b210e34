/*
 * Holds one business record: a sequence id, a number, a name, an account address, a service
 * authority and a balance. All are strings, stored and returned unchanged and printed by toString.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克业务及账户余额
 */
public class OnethingcoinpayBiz {

	private String seqId;
	/**
	 * The field is bizNO with a capital O, so its accessors are getBizNO and setBizNO, not
	 * getBizNo as in the other records; a copy by property name between them will not carry it
	 * across.
	 */
	private String bizNO;
	private String bizName;
	private String accountAddress;
	private String serviceAuthority;
	/**
	 * balance is text, so reading it as a number needs parsing.
	 */
	private String balance;

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getBizNO() {
		return bizNO;
	}

	public void setBizNO(String bizNO) {
		this.bizNO = bizNO;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getAccountAddress() {
		return accountAddress;
	}

	public void setAccountAddress(String accountAddress) {
		this.accountAddress = accountAddress;
	}

	public String getServiceAuthority() {
		return serviceAuthority;
	}

	public void setServiceAuthority(String serviceAuthority) {
		this.serviceAuthority = serviceAuthority;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public String toString() {
		return "OnethingcoinpayBiz{" + "seqId=" + seqId + ", " + "bizNO=" + bizNO + ", " + "bizName=" + bizName + ", " + "accountAddress=" + accountAddress + ", " + "serviceAuthority=" + serviceAuthority + ", " + "balance=" + balance + "}";
	}
}
