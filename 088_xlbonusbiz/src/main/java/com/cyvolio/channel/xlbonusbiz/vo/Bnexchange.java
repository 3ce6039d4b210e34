/*
 * Holds one exchange row as plain properties. Bnexchangehis has the same fields and types, so a
 * row can be copied between the two field by field.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

public class Bnexchange {

	private long seqid;
	private String wareno;
	private String userid;
	private String usershow;
	/**
	 * bonusvalue, bonusnum and bonusall are independent ints, and no member derives bonusall from
	 * the other two. A total computed in int arithmetic wraps past 2147483647, so 100000 * 30000
	 * arrives as -1294967296.
	 */
	private int bonusvalue;
	private int bonusnum;
	private int bonusall;
	private String exchangetime;
	private String awarddetail;
	/**
	 * frozeid and tradesn are kept as strings, so leading zeros and non-digit characters survive
	 * unchanged.
	 */
	private String frozeid;
	/**
	 * The property name follows the exact spelling exchangestauts in its getter and setter, so any
	 * access by property name must use it as written.
	 */
	private String exchangestauts;
	private String balancedate;
	private String tradesn;
	private String remark;
	private String edittime;
	@Extendable
	private String warename;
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

	public String getWareno() {
		return wareno;
	}

	public void setWareno(String wareno) {
		this.wareno = wareno;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public int getBonusvalue() {
		return bonusvalue;
	}

	public void setBonusvalue(int bonusvalue) {
		this.bonusvalue = bonusvalue;
	}

	public int getBonusnum() {
		return bonusnum;
	}

	public void setBonusnum(int bonusnum) {
		this.bonusnum = bonusnum;
	}

	public int getBonusall() {
		return bonusall;
	}

	public void setBonusall(int bonusall) {
		this.bonusall = bonusall;
	}

	public String getExchangetime() {
		return exchangetime;
	}

	public void setExchangetime(String exchangetime) {
		this.exchangetime = exchangetime;
	}

	public String getAwarddetail() {
		return awarddetail;
	}

	public void setAwarddetail(String awarddetail) {
		this.awarddetail = awarddetail;
	}

	public String getFrozeid() {
		return frozeid;
	}

	public void setFrozeid(String frozeid) {
		this.frozeid = frozeid;
	}

	public String getExchangestauts() {
		return exchangestauts;
	}

	public void setExchangestauts(String exchangestauts) {
		this.exchangestauts = exchangestauts;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getTradesn() {
		return tradesn;
	}

	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getWarename() {
		return warename;
	}

	public void setWarename(String warename) {
		this.warename = warename;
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
