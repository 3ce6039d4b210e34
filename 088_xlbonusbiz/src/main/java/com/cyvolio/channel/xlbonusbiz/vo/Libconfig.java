/*
 * Holds one configuration entry as serialisable plain fields: configno with its configname and
 * configvalue, plus remark and the editby/edittime pair, each with a getter and a setter.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

public class Libconfig implements java.io.Serializable {

	private long seqid;
	private String configno;
	private String configname;
	/**
	 * configvalue is kept as a String whatever it represents; this class does no parsing into
	 * numbers or flags.
	 */
	private String configvalue;
	private String remark;
	private String editby;
	private String edittime;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getConfigno() {
		return configno;
	}

	public void setConfigno(String configno) {
		this.configno = configno;
	}

	public String getConfigname() {
		return configname;
	}

	public void setConfigname(String configname) {
		this.configname = configname;
	}

	public String getConfigvalue() {
		return configvalue;
	}

	public void setConfigvalue(String configvalue) {
		this.configvalue = configvalue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
}
