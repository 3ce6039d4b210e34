/*
 * Serializable value holder for system-wide daily totals: doubles for the balances and sums, two
 * long user counts, and edit and date strings, each with a plain getter and setter. No method
 * derives one field from another, so every value must be set explicitly. All strings start as
 * empty rather than null.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//系统日结存信息
public class Daysys implements Serializable
{

	//序列ID
	private long seqid;
	//余额日期
	private String balancedate ="";
	//昨日结存金额
	private double lastbalance;
	//当日充值总额
	private double rechargesum;
	//当日消费总数
	private double consumesum;
	//当日结存金额
	private double todaybalance;
	//当日手动冻结金额
	private double frozebalance;
	//当日新增用户
	private long todayuseradd;
	//当日累计用户
	private long todayusercnt;
	//编辑时间
	private String edittime="" ;
	/**
	 * fromdate and todate are the only two fields here with the Extendable annotation.
	 */
	@Extendable
	private String fromdate="";
	@Extendable
	private String todate="";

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

	public double getLastbalance() {
		return lastbalance;
	}

	public void setLastbalance(double lastbalance) {
		this.lastbalance = lastbalance;
	}

	public double getRechargesum() {
		return rechargesum;
	}

	public void setRechargesum(double rechargesum) {
		this.rechargesum = rechargesum;
	}

	public double getConsumesum() {
		return consumesum;
	}

	public void setConsumesum(double consumesum) {
		this.consumesum = consumesum;
	}

	public double getTodaybalance() {
		return todaybalance;
	}

	/**
	 * Setting this does not touch lastbalance, rechargesum or consumesum, and none of their
	 * setters updates it.
	 */
	public void setTodaybalance(double todaybalance) {
		this.todaybalance = todaybalance;
	}

	public double getFrozebalance() {
		return frozebalance;
	}

	public void setFrozebalance(double frozebalance) {
		this.frozebalance = frozebalance;
	}

	/**
	 * User counts are long, unlike the int counts in Dailyuserstat, so they hold values past
	 * 2147483647 without overflow.
	 */
	public long getTodayuseradd() {
		return todayuseradd;
	}

	public void setTodayuseradd(long todayuseradd) {
		this.todayuseradd = todayuseradd;
	}

	public long getTodayusercnt() {
		return todayusercnt;
	}

	/**
	 * Independent of todayuseradd; neither setter adds one count to the other.
	 */
	public void setTodayusercnt(long todayusercnt) {
		this.todayusercnt = todayusercnt;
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
