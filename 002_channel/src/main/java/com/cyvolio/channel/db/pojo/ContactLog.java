/*
 * Plain data holder carrying five string values through getter and setter pairs, on top of
 * whatever AbstractBaseEntity supplies; setters store input as given, including null, with no
 * checks or conversion.
 */
package com.cyvolio.channel.db.pojo;

public class ContactLog extends AbstractBaseEntity {
	private static final long serialVersionUID = -4410069313152130491L;
	
	private String xunleiId;
	private String userShow;
	private String payType;
	private String theType;
	/**
	 * Kept as raw text, so no date parsing or format check happens here; callers fix the format.
	 */
	private String balanceDate;
	
	
	
	public String getXunleiId() {
		return xunleiId;
	}
	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}
	public String getUserShow() {
		return userShow;
	}
	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getTheType() {
		return theType;
	}
	public void setTheType(String theType) {
		this.theType = theType;
	}
	public String getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}
	
	
	
}
