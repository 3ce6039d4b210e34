/*
 * Holds one menu row whose identity is the menu number alone. That number drives sorting, equality
 * and hashing, so menus can be sorted into tree order or collected in a set without duplicates.
 */
package com.cyvolio.common.vo;

import java.io.Serializable;

/**
 * A menu entry (table menus): menu number, parent menu number, URL and the function (funcno) whose run
 * right shows it; inuse 0 is in use. Menus are equal and ordered by menu number, so a parent sorts
 * before its children.
 */
public class Menus implements Serializable, Comparable<Menus> {
	private static final long serialVersionUID = 1L;

	private long seqid;
	/**
	 * Must not be null: compareTo, equals and hashCode all read it without a check and would
	 * throw.
	 */
	private String menuno = "";
	private String menuname = "";
	private String pmenuno = "";
	private String menuid = "";
	private String menuurl = "";
	private String menuhint = "";
	private String menutarget = "";
	private String funcno = "";
	private String funcname = "";
	private int displayorder;
	/**
	 * A new Menus has inuse 0, which counts as in use.
	 */
	private short inuse;

	/**
	 * Compares menu numbers as text, character by character, so "0101" sorts before "02" and "10"
	 * sorts before "9".
	 */
	public int compareTo(Menus o) {
		return menuno.compareTo(o.menuno);
	}

	/**
	 * Two menus with the same number are equal whatever their other fields hold, so a HashSet
	 * keeps only the first one added.
	 */
	public boolean equals(Object o) {
		return o instanceof Menus && menuno.equals(((Menus) o).menuno);
	}

	/**
	 * Hashes the same field that equals compares, so equal menus always land in the same bucket.
	 */
	public int hashCode() {
		return menuno.hashCode();
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getMenuno() {
		return menuno;
	}

	public void setMenuno(String menuno) {
		this.menuno = menuno;
	}

	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	public String getPmenuno() {
		return pmenuno;
	}

	public void setPmenuno(String pmenuno) {
		this.pmenuno = pmenuno;
	}

	public String getMenuid() {
		return menuid;
	}

	public void setMenuid(String menuid) {
		this.menuid = menuid;
	}

	public String getMenuurl() {
		return menuurl;
	}

	public void setMenuurl(String menuurl) {
		this.menuurl = menuurl;
	}

	public String getMenuhint() {
		return menuhint;
	}

	public void setMenuhint(String menuhint) {
		this.menuhint = menuhint;
	}

	public String getMenutarget() {
		return menutarget;
	}

	public void setMenutarget(String menutarget) {
		this.menutarget = menutarget;
	}

	public String getFuncno() {
		return funcno;
	}

	public void setFuncno(String funcno) {
		this.funcno = funcno;
	}

	public String getFuncname() {
		return funcname;
	}

	public void setFuncname(String funcname) {
		this.funcname = funcname;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public short getInuse() {
		return inuse;
	}

	public void setInuse(short inuse) {
		this.inuse = inuse;
	}
}
