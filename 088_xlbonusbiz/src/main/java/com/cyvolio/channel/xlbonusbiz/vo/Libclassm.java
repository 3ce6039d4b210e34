/*
 * Holds one record of classno, classname, remark and the editby/edittime pair as serialisable
 * plain fields, each with a getter and a setter and no logic.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

public class Libclassm implements java.io.Serializable {

	private long seqid;
	private String classno;
	private String classname;
	private String remark;
	private String editby;
	/**
	 * edittime is a String, so its format is neither checked nor converted here.
	 */
	private String edittime;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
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
