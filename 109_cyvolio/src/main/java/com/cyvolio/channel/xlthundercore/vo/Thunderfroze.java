/*
 * Holds one freeze record on a user's balance as a serializable bean with only accessors. It ties
 * the freeze to its request through bizno and applyid and to the user through userid and usershow,
 * and it names the freeze by frozeid; a rollback request also carries a frozeId. String columns
 * start empty and seqid and frozevalue at 0. The @Extendable fromdate and todate start null and
 * bound balancedate when the object is a query filter.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 冻结金额表 thunderfroze: one freeze of a user's balance.
 */
public class Thunderfroze implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String bizno = "";
	private String applyid = "";
	/**
	 * Utility.getXunleiNumIdHash parses a user id as a long to pick the shard, so a non-numeric id
	 * fails there.
	 */
	private String userid = "";
	private String usershow = "";
	private String frozeid = "";
	/**
	 * A double, so it reads 0.0 when unset and is not exact in hundredths.
	 */
	private double frozevalue;
	private String frozetime = "";
	private String balancedate = "";
	private String remark = "";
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

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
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

	public String getFrozeid() {
		return frozeid;
	}

	public void setFrozeid(String frozeid) {
		this.frozeid = frozeid;
	}

	public double getFrozevalue() {
		return frozevalue;
	}

	public void setFrozevalue(double frozevalue) {
		this.frozevalue = frozevalue;
	}

	public String getFrozetime() {
		return frozetime;
	}

	public void setFrozetime(String frozetime) {
		this.frozetime = frozetime;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
