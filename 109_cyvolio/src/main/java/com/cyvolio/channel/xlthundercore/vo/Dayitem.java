/*
 * Serializable value holder for one ledger item's daily balance row, exposing each field through a
 * getter and setter with no checks or computed values. The doubles start at 0.0 and most strings
 * start empty, while sumField and itemNoLike start as null. fromdate, todate, sumField and
 * itemNoLike carry the Extendable annotation.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//系统科目结存信息
public class Dayitem implements Serializable
{
	public String getItemNoLike() {
		return itemNoLike;
	}

	public void setItemNoLike(String itemNoLike) {
		this.itemNoLike = itemNoLike;
	}

	/**
	 * Unlike balancedate or itemno, this returns null on a fresh instance, so callers must check
	 * it before any string operation.
	 */
	public String getSumField() {
		return sumField;
	}

	public void setSumField(String sumField) {
		this.sumField = sumField;
	}

	//序列ID
	private long seqid;
	//余额日期
	private String balancedate ="";
	//科目编号
	private String itemno ="";
	//昨日结存
	private double lastbalance;
	//当日借方总额
	private double debitsum;
	//当日贷方总额
	private double creditsum;
	//当日增加总额
	private double todaysum;
	//当日结存
	private double todaybalance;
	//编辑时间
	private String edittime ="";
	//开始日期
	@Extendable
	private String fromdate="";
	//结束日期
	@Extendable
	private String todate="";
	@Extendable
	private String sumField;
	@Extendable
	private String itemNoLike;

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

	public String getItemno() {
		return itemno;
	}

	public void setItemno(String itemno) {
		this.itemno = itemno;
	}

	public double getLastbalance() {
		return lastbalance;
	}

	/**
	 * lastbalance, debitsum, creditsum, todaysum and todaybalance are set separately. The class
	 * keeps no rule tying todaybalance to the other four, so a caller that needs them consistent
	 * must compute it itself.
	 */
	public void setLastbalance(double lastbalance) {
		this.lastbalance = lastbalance;
	}

	public double getDebitsum() {
		return debitsum;
	}

	public void setDebitsum(double debitsum) {
		this.debitsum = debitsum;
	}

	public double getCreditsum() {
		return creditsum;
	}

	public void setCreditsum(double creditsum) {
		this.creditsum = creditsum;
	}

	public double getTodaysum() {
		return todaysum;
	}

	public void setTodaysum(double todaysum) {
		this.todaysum = todaysum;
	}

	public double getTodaybalance() {
		return todaybalance;
	}

	/**
	 * Stored as given, including negative or NaN values.
	 */
	public void setTodaybalance(double todaybalance) {
		this.todaybalance = todaybalance;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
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
