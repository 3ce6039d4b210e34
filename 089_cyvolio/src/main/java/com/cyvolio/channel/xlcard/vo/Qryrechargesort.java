/*
 * Serializable holder for a payment row with a sort number: balancedate, payedby, a double
 * payedvalue, a short sortnum and edittime, plus two boxed Short fields, all with plain accessors.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

public class Qryrechargesort implements Serializable   {   

	private long seqid;
	private String balancedate = "";
	private String payedby = "";
	/**
	 * Held as a double, so decimal amounts are stored as binary approximations.
	 */
	private double payedvalue;
	private short sortnum;
	private String edittime = "";
	/**
	 * Boxed Short, so these stay null until set and null can be told apart from 0, unlike the
	 * primitive sortnum, which always holds a number.
	 */
	private Short sortNumfrom;
	private Short sortNumto;
	
	
	
	public Short getSortNumfrom() {
		return sortNumfrom;
	}
	public void setSortNumfrom(Short sortNumfrom) {
		this.sortNumfrom = sortNumfrom;
	}
	public Short getSortNumto() {
		return sortNumto;
	}
	public void setSortNumto(Short sortNumto) {
		this.sortNumto = sortNumto;
	}
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getPayedby() {
		return payedby;
	}
	public void setPayedby(String payedby) {
		this.payedby = payedby;
	}
	public double getPayedvalue() {
		return payedvalue;
	}
	public void setPayedvalue(double payedvalue) {
		this.payedvalue = payedvalue;
	}
	public short getSortnum() {
		return sortnum;
	}
	public void setSortnum(short sortnum) {
		this.sortnum = sortnum;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

}
