/*
 * Holds one statistics row for an activity: balance date, joined users, won awards and a remark.
 * It also has an activity name and a used-key count, both marked @Extendable, which the list
 * screen fills from other tables.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

public class Statinfos {

	private long seqid;
	private String actno;
	private String balancedate;
	/**
	 * As ints, both counts read 0 for a row that never set them.
	 */
	private int joinusers;
	private int winawards;
	private String remark;
	@Extendable
	private String actname;
	/**
	 * Filled from the used-key count of the activity's cdkey row: activity T23A1, with
	 * cdkeycntused 6, reads back 6 here.
	 */
	@Extendable
	private int getusercount;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getActno() {
		return actno;
	}

	public void setActno(String actno) {
		this.actno = actno;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public int getJoinusers() {
		return joinusers;
	}

	public void setJoinusers(int joinusers) {
		this.joinusers = joinusers;
	}

	public int getWinawards() {
		return winawards;
	}

	public void setWinawards(int winawards) {
		this.winawards = winawards;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getActname() {
		return actname;
	}

	public void setActname(String actname) {
		this.actname = actname;
	}

	public int getGetusercount() {
		return getusercount;
	}

	public void setGetusercount(int getusercount) {
		this.getusercount = getusercount;
	}
}
