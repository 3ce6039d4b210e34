/*
 * Holds one condition row: a condition number and its value attached to an activity number, with a
 * remark; every value is kept as text.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

public class Conditionschild {

	/**
	 * The key used by getConditionschildById and deleteConditionschildById; as a primitive long it
	 * is 0 when unset.
	 */
	private long seqid;
	private String actno;
	private String conditionno;
	private String conditionvalue;
	private String remark;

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

	public String getConditionno() {
		return conditionno;
	}

	public void setConditionno(String conditionno) {
		this.conditionno = conditionno;
	}

	public String getConditionvalue() {
		return conditionvalue;
	}

	public void setConditionvalue(String conditionvalue) {
		this.conditionvalue = conditionvalue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
