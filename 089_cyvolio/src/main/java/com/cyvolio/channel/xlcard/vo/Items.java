/*
 * Serializable bean for one item: number, name, level, type, remark and input/edit details, plus
 * three @Extendable values used beside them. Each instance field has a plain getter and setter,
 * with no checks or conversion. A static getSerialVersionUID also exposes the serialization
 * constant.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Item record. The plain String fields start as "" and seqid as 0.
 */
public class Items implements Serializable {   
	private static final long serialVersionUID = 1L;
	/**
	 * The explicit 0 matches the default a long field gets anyway, so seqid reads 0 whether or not
	 * this initializer is present.
	 */
	private long seqid = 0;
	private String itemno = "";
	private String itemname = "";
	private String itemlevel = "";
	private String remark = "";
	private String inputby = "";
	private String inputtime = "";
	private String editby = "";
	private String edittime = "";
	private String itemtype = "";
	/**
	 * itemnolike, itemnamelike and parno have no initializer, so they read null until set, unlike
	 * the "" of the other Strings. Code building a filter from them must test for null as well as
	 * for empty.
	 */
	@Extendable
	private String itemnolike;
    @Extendable
	private String itemnamelike;
    @Extendable
	private String parno;    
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
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	public String getItemnolike() {
		return itemnolike;
	}
	public void setItemnolike(String itemnolike) {
		this.itemnolike = itemnolike;
	}
	public String getItemnamelike() {
		return itemnamelike;
	}
	public void setItemnamelike(String itemnamelike) {
		this.itemnamelike = itemnamelike;
	}
	public String getParno() {
		return parno;
	}
	public void setParno(String parno) {
		this.parno = parno;
	}
	/**
	 * Static accessor for the serialization constant. Introspection skips static methods, so this
	 * is not a bean property.
	 */
	public static long getSerialVersionUID() {
		// Returns the same constant 1 that serialization reads from the field, and a caller needs
		// no instance to get it.
		return serialVersionUID;
	}
	public String getItemtype() {
		return itemtype;
	}
	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}
}
