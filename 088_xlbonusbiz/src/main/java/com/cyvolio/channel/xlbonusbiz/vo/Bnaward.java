/*
 * Holds one award row as plain properties. Every setter stores its argument unchanged and every
 * getter returns it, with no checks, copying or derived values, so any rule on these values is
 * kept by the code that uses the object.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

public class Bnaward {

	/**
	 * Primitive long, so a new Bnaward reads 0 here until setSeqid is called, and 0 cannot be told
	 * apart from an id that was never set.
	 */
	private long seqid;
	private String wareno;
	private String userid;
	private String usershow;
	/**
	 * bonusvalue is an int, while Bnrecharge keeps its bonusvalue as a double. Copying from a
	 * Bnrecharge needs a cast, and the cast truncates, so 2.7 becomes 2.
	 */
	private int bonusvalue;
	/**
	 * The date and time fields are plain strings and are not parsed here, so they keep whatever
	 * format the caller stores, and comparing two of them compares text, not time.
	 */
	private String awarddate;
	private String awardstatus;
	private String awardtakestatus;
	private String awarddetail;
	private String balancedate;
	private String tradesn;
	private String remark;
	private String edittime;
	private String joinawardtype;
	@Extendable
	private String warename;
	@Extendable
	private String formtype;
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

	public String getAwarddate() {
		return awarddate;
	}

	public void setAwarddate(String awarddate) {
		this.awarddate = awarddate;
	}

	public String getAwardstatus() {
		return awardstatus;
	}

	public void setAwardstatus(String awardstatus) {
		this.awardstatus = awardstatus;
	}

	public String getAwardtakestatus() {
		return awardtakestatus;
	}

	public void setAwardtakestatus(String awardtakestatus) {
		this.awardtakestatus = awardtakestatus;
	}

	public String getAwarddetail() {
		return awarddetail;
	}

	public void setAwarddetail(String awarddetail) {
		this.awarddetail = awarddetail;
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

	public String getJoinawardtype() {
		return joinawardtype;
	}

	public void setJoinawardtype(String joinawardtype) {
		this.joinawardtype = joinawardtype;
	}

	public String getWarename() {
		return warename;
	}

	public void setWarename(String warename) {
		this.warename = warename;
	}

	public String getFormtype() {
		return formtype;
	}

	public void setFormtype(String formtype) {
		this.formtype = formtype;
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
