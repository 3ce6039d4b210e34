/*
 * Serializable holder pairing a string code parno with an int parvalue, plus seqid, remark and
 * edit-audit strings, each behind a plain getter/setter. Strings default to "" and numbers to 0.
 * No setter validates its input or links parno to parvalue.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

public class Parvaluetype implements Serializable   {   

	private static final long serialVersionUID = 1L;
	private long seqid = 0;
	private String parno = "";
	private int parvalue;
	private String remark = "";
	private String editby = "";
	private String edittime = "";
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getParno() {
		return parno;
	}
	public void setParno(String parno) {
		this.parno = parno;
	}
	public int getParvalue() {
		return parvalue;
	}
	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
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
	/**
	 * Static accessor for the pinned serialVersionUID; bean introspection skips static methods, so
	 * it adds no property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
