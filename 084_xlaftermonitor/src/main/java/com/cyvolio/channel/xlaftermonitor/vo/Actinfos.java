/*
 * Holds one activity row: its number, description, department, status, begin and end times as
 * text, and a remark, plus an acttype field marked @Extendable.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

public class Actinfos {

	/**
	 * A primitive long, so it reads 0 until the object is filled from a stored row.
	 */
	private long seqid;
	private String actno;
	/**
	 * The statistics list matches its activity-name search against this description, so a search
	 * for "T23 act" finds activities whose actdesp is "T23 act".
	 */
	private String actdesp;
	private String actdept;
	private String actstatus;
	private String begintime;
	private String endtime;
	private String remark;
	@Extendable
	private String acttype;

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

	public String getActdesp() {
		return actdesp;
	}

	public void setActdesp(String actdesp) {
		this.actdesp = actdesp;
	}

	public String getActdept() {
		return actdept;
	}

	public void setActdept(String actdept) {
		this.actdept = actdept;
	}

	public String getActstatus() {
		return actstatus;
	}

	public void setActstatus(String actstatus) {
		this.actstatus = actstatus;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getActtype() {
		return acttype;
	}

	public void setActtype(String acttype) {
		this.acttype = acttype;
	}
}
