/*
 * Serializable bean pairing a class number with an item number, name and value, plus seqid. Each
 * field has a plain getter and setter with no checks.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table libclassd (fields marked @Extendable are query or form values, no columns).
 */
public class Libclassd implements Serializable {
	private static final long serialVersionUID = 1L;

	private String classno = "";
	private String itemno = "";
	private String itemname = "";
	private long seqid;
	/**
	 * itemvalue is a String, so any numeric use needs a parse, and its "" default would make such
	 * a parse throw.
	 */
	private String itemvalue = "";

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

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getItemvalue() {
		return itemvalue;
	}

	public void setItemvalue(String itemvalue) {
		this.itemvalue = itemvalue;
	}
}
