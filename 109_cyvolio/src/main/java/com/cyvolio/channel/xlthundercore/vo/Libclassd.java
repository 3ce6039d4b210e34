/*
 * Holds one code of a code class as a serializable bean with only accessors. classno names the
 * class, itemno and itemname the code, and itemorder its position. String columns start empty and
 * seqid and itemorder start at 0, so an unset itemorder reads as 0.
 */
package com.cyvolio.channel.xlthundercore.vo;

import java.io.Serializable;

/**
 * 账务科目库 libclassd: one code of a code class.
 */
public class Libclassd implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String classno = "";
	private String itemno = "";
	private String itemname = "";
	/**
	 * An int, unlike the text columns, so it compares numerically: 2 < 10, whereas "2" and "10" as
	 * text compare the other way.
	 */
	private int itemorder;
	private String classitemid = "";
	private String editby = "";
	private String edittime = "";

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

	public int getItemorder() {
		return itemorder;
	}

	public void setItemorder(int itemorder) {
		this.itemorder = itemorder;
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
}
