/*
 * Plain serializable bean for one activity row; the award, award-kind and contact beans carry a
 * field of the same name, actno. It only stores values, with no checks.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * Activity (actinfos).
 */
public class Actinfos implements Serializable {

	/**
	 * Primitive long: unset reads 0, not null.
	 */
	private long seqid;
	/**
	 * String fields start as an empty string and stay non-null unless a setter is passed null.
	 */
	private String actno = "";
	private String actname = "";
	private String actbizdept = "";
	private String actstatus = "";
	/**
	 * begindate and enddate are plain strings, so this class neither parses them nor rejects an
	 * enddate before begindate.
	 */
	private String begindate = "";
	private String enddate = "";
	private String remark = "";
	/**
	 * inputby and inputtime are stored as given, with no format check.
	 */
	private String inputby = "";
	private String inputtime = "";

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

	public String getActname() {
		return actname;
	}

	public void setActname(String actname) {
		this.actname = actname;
	}

	public String getActbizdept() {
		return actbizdept;
	}

	public void setActbizdept(String actbizdept) {
		this.actbizdept = actbizdept;
	}

	public String getActstatus() {
		return actstatus;
	}

	public void setActstatus(String actstatus) {
		this.actstatus = actstatus;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
}
