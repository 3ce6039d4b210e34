/*
 * Carries a single set of values through getters and setters with no checks or logic, keeping the
 * @Extendable fromdate and todate pair beside the stored values.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table alarms (fields marked @Extendable are query or form values, no columns).
 */
public class Alarms implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Held as text and never parsed here, so any string is accepted, including one that falls
	 * after todate.
	 */
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	private String operateby = "";
	private String operatetime = "";
	/**
	 * The one primitive among strings, so it reads 0 rather than empty when unset.
	 */
	private long seqid;
	private String operatestatus = "";
	private String dayendtype = "";
	/**
	 * Plain text like the operate fields, and setBalancedate enforces no format.
	 */
	private String balancedate = "";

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

	public String getOperateby() {
		return operateby;
	}

	public void setOperateby(String operateby) {
		this.operateby = operateby;
	}

	public String getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(String operatetime) {
		this.operatetime = operatetime;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getOperatestatus() {
		return operatestatus;
	}

	public void setOperatestatus(String operatestatus) {
		this.operatestatus = operatestatus;
	}

	public String getDayendtype() {
		return dayendtype;
	}

	public void setDayendtype(String dayendtype) {
		this.dayendtype = dayendtype;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
}
