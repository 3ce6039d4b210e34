/*
 * Holds one recharge row as plain properties, with both a primitive and a boxed form of a bonus
 * amount.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

public class Bnrecharge {

	private long seqid;
	private String userid;
	/**
	 * bonusvalue is a primitive double, so it reads 0.0 when never set and can never be null.
	 */
	private double bonusvalue;
	private String balancedate;
	private String thundertime;
	private String remark;
	@Extendable
	private Double nullbonusvalue;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public double getBonusvalue() {
		return bonusvalue;
	}

	public void setBonusvalue(double bonusvalue) {
		this.bonusvalue = bonusvalue;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getThundertime() {
		return thundertime;
	}

	public void setThundertime(String thundertime) {
		this.thundertime = thundertime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Double getNullbonusvalue() {
		return nullbonusvalue;
	}

	public void setNullbonusvalue(Double nullbonusvalue) {
		this.nullbonusvalue = nullbonusvalue;
	}
}
