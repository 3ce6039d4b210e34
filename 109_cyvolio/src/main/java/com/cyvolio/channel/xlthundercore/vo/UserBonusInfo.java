/*
 * Serializable bean for bonus-related account data: an account number, an integer transaction
 * value, bizno and usershow, plus fields marked @Extendable for account type, transaction kind, a
 * from/to date range and an onlyaccount flag. Every String field starts as an empty string rather
 * than null, and onlyaccount starts false. Apart from the empty constructor it has only getters
 * and setters.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class UserBonusInfo implements Serializable {

	private String accountno = "";
	private int transvalue;
	private String bizno = "";
	private String usershow = "";
	
	@Extendable
	private String accouttype = "";
	@Extendable
	private String transkind = "";
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	@Extendable
	private boolean onlyaccount = false;

	public UserBonusInfo() {
		
	}

	public String getAccountno() {
		return accountno;
	}

	public void setAccountno(String accoutno) {
		this.accountno = accoutno;
	}

	public int getTransvalue() {
		return transvalue;
	}

	public void setTransvalue(int transvalue) {
		this.transvalue = transvalue;
	}

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getAccouttype() {
		return accouttype;
	}

	public void setAccouttype(String accouttype) {
		this.accouttype = accouttype;
	}

	public String getTranskind() {
		return transkind;
	}

	public void setTranskind(String transkind) {
		this.transkind = transkind;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public boolean isOnlyaccount() {
		return onlyaccount;
	}

	public void setOnlyaccount(boolean onlyaccount) {
		this.onlyaccount = onlyaccount;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

}
