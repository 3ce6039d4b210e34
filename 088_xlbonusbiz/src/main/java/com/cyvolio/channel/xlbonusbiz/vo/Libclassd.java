/*
 * Holds one item entry, keyed by classno and itemno, as plain fields with one getter and one
 * setter each, stored as given without checks.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

/**
 * Implementing java.io.Serializable lets instances go through standard Java serialization. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field changes that computed id.
 */
public class Libclassd implements java.io.Serializable {

	private long seqid;
	private String classno;
	private String itemno;
	private String itemname;
	private String itemvalue;
	/**
	 * itemorder is a primitive int, so an entry whose order was never set reads 0.
	 */
	private int itemorder;
	private String itemlevel;
	/**
	 * classitemid is a String kept beside the numeric seqid; this class stores both without
	 * relating them.
	 */
	private String classitemid;
	private String editby;
	private String edittime;
	private String operateby;
	private String operatetime;
	private String remark;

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

	public String getItemvalue() {
		return itemvalue;
	}

	public void setItemvalue(String itemvalue) {
		this.itemvalue = itemvalue;
	}

	public int getItemorder() {
		return itemorder;
	}

	public void setItemorder(int itemorder) {
		this.itemorder = itemorder;
	}

	public String getItemlevel() {
		return itemlevel;
	}

	public void setItemlevel(String itemlevel) {
		this.itemlevel = itemlevel;
	}

	public String getClassitemid() {
		return classitemid;
	}

	public void setClassitemid(String classitemid) {
		this.classitemid = classitemid;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
