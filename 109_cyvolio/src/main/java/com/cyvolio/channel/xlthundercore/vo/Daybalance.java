/*
 * Holds one day-end balance row as a serializable bean with only accessors. String columns start
 * empty, seqid at 0 and balance at 0.0. The @Extendable fromdate and todate start null and give a
 * balancedate range for queries.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 核算日账表 daybalance: the day-end balance of one balance type.
 */
public class Daybalance implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String balancedate = "";
	private String balancetype = "";
	/**
	 * A double, so an amount such as 12.34 is held in binary floating point, not as exact
	 * hundredths.
	 */
	private double balance;
	// query range of balancedate, not columns
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;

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

	public String getBalancetype() {
		return balancetype;
	}

	public void setBalancetype(String balancetype) {
		this.balancetype = balancetype;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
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

}
