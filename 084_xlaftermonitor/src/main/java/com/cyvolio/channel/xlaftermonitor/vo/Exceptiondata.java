/*
 * Holds one exception row for a user and activity: monitor type, status, description, balance
 * date, check and input times, and a remark. Its fromdate and todate fields are marked
 * @Extendable, like the matching pair on Monitorstat and Monitorstat2.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

public class Exceptiondata {

	/**
	 * The key for getExceptiondataById and deleteExceptiondataById; as a primitive long it reads 0
	 * on a new object.
	 */
	private long seqid;
	private String actno;
	private String userid;
	private String monitortype;
	private String exceptionstatus;
	private String exceptiondesp;
	/**
	 * Dates and times are plain strings, and the setters do no checking, so their format and the
	 * order between them are whatever the writer supplied.
	 */
	private String balancedate;
	private String checktime;
	private String inputtime;
	private String remark;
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

	public String getActno() {
		return actno;
	}

	public void setActno(String actno) {
		this.actno = actno;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMonitortype() {
		return monitortype;
	}

	public void setMonitortype(String monitortype) {
		this.monitortype = monitortype;
	}

	public String getExceptionstatus() {
		return exceptionstatus;
	}

	public void setExceptionstatus(String exceptionstatus) {
		this.exceptionstatus = exceptionstatus;
	}

	public String getExceptiondesp() {
		return exceptiondesp;
	}

	public void setExceptiondesp(String exceptiondesp) {
		this.exceptiondesp = exceptiondesp;
	}

	public String getChecktime() {
		return checktime;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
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
