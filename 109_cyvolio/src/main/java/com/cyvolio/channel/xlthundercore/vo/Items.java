/*
 * Holds one accounting item row as a serializable bean with no logic beyond its accessors. Every
 * string column starts as an empty string and seqid at 0, so a new object reads as blank, not
 * null. Unlike the alarm and day-balance rows, it has no @Extendable query range fields.
 */
package com.cyvolio.channel.xlthundercore.vo;

import java.io.Serializable;

/**
 * items: an accounting item of the businesses.
 */
public class Items implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String itemno = "";
	private String itemname = "";
	/**
	 * Text like the other columns; nothing here checks its value.
	 */
	private String itemlevel = "";
	private String inputby = "";
	private String inputtime = "";
	private String editby = "";
	private String edittime = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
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

	public String getItemlevel() {
		return itemlevel;
	}

	public void setItemlevel(String itemlevel) {
		this.itemlevel = itemlevel;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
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
