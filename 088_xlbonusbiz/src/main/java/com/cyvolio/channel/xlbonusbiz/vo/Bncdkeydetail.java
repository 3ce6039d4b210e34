/*
 * Holds one CD-key detail row as plain properties; every accessor pair stores and returns its
 * field unchanged, with no checks.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

public class Bncdkeydetail {

	private long seqid;
	/**
	 * cdkeyno and cdkeysn are separate strings, and nothing here keeps cdkeynofromwares equal to
	 * cdkeyno; each is set on its own.
	 */
	private String cdkeyno;
	private String cdkeysn;
	/**
	 * cdkeysnstatus is free text. The class does not limit it to any set of values, and null is
	 * kept.
	 */
	private String cdkeysnstatus;
	private String userid;
	private String usershow;
	/**
	 * balancedate is a string with no parsing, so ordering by it is text ordering.
	 */
	private String balancedate;
	private String remark;
	@Extendable
	private String cdkeynofromwares;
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

	public String getCdkeyno() {
		return cdkeyno;
	}

	public void setCdkeyno(String cdkeyno) {
		this.cdkeyno = cdkeyno;
	}

	public String getCdkeysn() {
		return cdkeysn;
	}

	public void setCdkeysn(String cdkeysn) {
		this.cdkeysn = cdkeysn;
	}

	public String getCdkeysnstatus() {
		return cdkeysnstatus;
	}

	public void setCdkeysnstatus(String cdkeysnstatus) {
		this.cdkeysnstatus = cdkeysnstatus;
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

	public String getCdkeynofromwares() {
		return cdkeynofromwares;
	}

	public void setCdkeynofromwares(String cdkeynofromwares) {
		this.cdkeynofromwares = cdkeynofromwares;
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
