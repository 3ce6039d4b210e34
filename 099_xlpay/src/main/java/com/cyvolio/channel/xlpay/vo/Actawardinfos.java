/*
 * Plain serializable bean for one award-kind row tied to an activity by actno; it only stores and
 * returns values, with no checks.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * Award kinds of an activity (actawardinfos).
 */
public class Actawardinfos implements Serializable {

	/**
	 * A primitive long, so a row that was never set reads seqid 0 rather than null.
	 */
	private long seqid;
	/**
	 * Every String field starts as an empty string, so getters return "" rather than null unless a
	 * setter was given null.
	 */
	private String actno = "";
	private String awardtype = "";
	private String awardinfo1 = "";
	private String awardinfo2 = "";
	private String awardstatus = "";
	private String remark = "";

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

	public String getAwardtype() {
		return awardtype;
	}

	public void setAwardtype(String awardtype) {
		this.awardtype = awardtype;
	}

	public String getAwardinfo1() {
		return awardinfo1;
	}

	public void setAwardinfo1(String awardinfo1) {
		this.awardinfo1 = awardinfo1;
	}

	public String getAwardinfo2() {
		return awardinfo2;
	}

	public void setAwardinfo2(String awardinfo2) {
		this.awardinfo2 = awardinfo2;
	}

	public String getAwardstatus() {
		return awardstatus;
	}

	public void setAwardstatus(String awardstatus) {
		this.awardstatus = awardstatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
