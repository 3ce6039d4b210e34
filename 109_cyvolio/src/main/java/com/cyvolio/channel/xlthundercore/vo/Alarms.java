/*
 * Holds one row of the alarms table as a serializable bean with no logic beyond its accessors. Its
 * string columns start as empty strings and seqid starts at 0, so a fresh object never yields null
 * for a column. fromdate and todate, marked @Extendable, start as null and carry a balancedate
 * range when the object serves as a query filter.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 差错报警表 alarms: a reconciliation alarm.
 */
public class Alarms implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 0 until a stored row's id is set.
	 */
	private long seqid;
	private String balancedate = "";
	private String alarmstatus = "";
	private String remark = "";
	private String operateby = "";
	private String operatetime = "";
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

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getAlarmstatus() {
		return alarmstatus;
	}

	public void setAlarmstatus(String alarmstatus) {
		this.alarmstatus = alarmstatus;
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

	public String getOperateby() {
		return operateby;
	}

	public void setOperateby(String operateby) {
		this.operateby = operateby;
	}

	public String getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(String operatetime) {
		this.operatetime = operatetime;
	}
}
