/*
 * Serializable value holder for one row of per-user daily figures: each private field has a plain
 * getter and setter that store or return it unchanged, with no checks, conversion or derived
 * state, so an instance can be filled and read in any order. The count fields are int and start at
 * zero, and every string field starts as an empty string rather than null.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//用户每日结存信息
public class Dailyuserstat implements Serializable
{
	/**
	 * Accessors for fromdate and todate, the only two fields here with the Extendable annotation;
	 * like the rest, they store and return values unchanged.
	 */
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

	//序列ID
	private long seqid;
	//余额日期
	private String balancedate ="";
	//用户名称
	private String usershow ="";
	//用户编号
	private String userid="";
	//当日增加迅雷币数量
	private int addthunder;
	//当日消费迅雷币数量
	private int consumethunder;
	//当日增加奖励数量
	private int addbonus;
	//当日消费奖励数量
	private int consumebonus;
	//当日新增用户
	private int freshmen;
	//备注
	private String remark="";
	/**
	 * Defaults to an empty string, so getFromdate returns non-null until a caller passes null to
	 * setFromdate.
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

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getAddthunder() {
		return addthunder;
	}

	/**
	 * Stores the value as given: negative amounts are not rejected, and the int type caps a daily
	 * count at 2147483647.
	 */
	public void setAddthunder(int addthunder) {
		this.addthunder = addthunder;
	}

	public int getConsumethunder() {
		return consumethunder;
	}

	public void setConsumethunder(int consumethunder) {
		this.consumethunder = consumethunder;
	}

	public int getAddbonus() {
		return addbonus;
	}

	public void setAddbonus(int addbonus) {
		this.addbonus = addbonus;
	}

	public int getConsumebonus() {
		return consumebonus;
	}

	public void setConsumebonus(int consumebonus) {
		this.consumebonus = consumebonus;
	}

	public int getFreshmen() {
		return freshmen;
	}

	public void setFreshmen(int freshmen) {
		this.freshmen = freshmen;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
