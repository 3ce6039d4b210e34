/*
 * Holds one row of a code table. LibClassM fetches the rows of a class through
 * IFacadeCommon.getLibClassDByClassNo, caches them per class number, and looks items up by item
 * number or turns them into an item-number-to-name map.
 */
package com.cyvolio.common.vo;

import java.io.Serializable;

/**
 * An item of a code table (table libclassd): class number, item number, name and value.
 */
public class LibClassD implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	/**
	 * The text fields start as empty strings, so the blank item LibClassM returns for an unknown
	 * item number reads as "" rather than null.
	 */
	private String classno = "";
	/**
	 * LibClassM matches this with equals, so it must not be null.
	 */
	private String itemno = "";
	private String itemname = "";
	private String itemvalue = "";
	private int displayorder;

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

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}
}
