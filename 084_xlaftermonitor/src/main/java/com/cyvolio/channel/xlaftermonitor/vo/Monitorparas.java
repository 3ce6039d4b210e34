/*
 * Holds one monitor parameter row: a monitor type and status tied to an item number, item name and
 * class number, with input and edit times and a remark.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

public class Monitorparas implements java.io.Serializable {

	/**
	 * The key for getMonitorparasById and deleteMonitorparasById; as a primitive long it is 0
	 * until set.
	 */
	private long seqid;
	private String monitortype;
	private String monitorstatus;
	/**
	 * itemno and classno carry the same names as the pair on Libclassd, whose classitemid joins
	 * them, as in "T23class" and "01".
	 */
	private String itemno;
	private String itemname;
	private String classno;
	private String inputtime;
	private String edittime;
	private String remark;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getMonitortype() {
		return monitortype;
	}

	public void setMonitortype(String monitortype) {
		this.monitortype = monitortype;
	}

	public String getMonitorstatus() {
		return monitorstatus;
	}

	public void setMonitorstatus(String monitorstatus) {
		this.monitorstatus = monitorstatus;
	}

	public String getItemno() {
		return itemno;
	}

	public void setItemno(String itemno) {
		this.itemno = itemno;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
