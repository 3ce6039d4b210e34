/*
 * Holds one advertisement entry. It carries a domain number, type, title, link and picture URLs,
 * an in-use flag, a display order, expiry and remark text, and input and edit audit strings. It
 * also has a domain name, fluxId and a MyFaces UploadedFile. The in-use flag is a short exposed
 * two ways: raw through getInuse and setInuse, and as a boolean through isBoolinuse and
 * setBoolinuse. Both pairs read and write the same field, so a boolean binding and code using the
 * short always see one state.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class Advs implements Serializable {
	/**
	 * There is no initializer, so an unset seqid reads 0.
	 */
	private long seqid;

	private String domainno = "";

	private String advtype = "";

	private String advtitle = "";

	private String advurl = "";

	private String picurl = "";

	/**
	 * Defaults to 1, so a new ad counts as in use until switched off.
	 */
	private short inuse = 1;

	/**
	 * An unset display order is 1000, not 0.
	 */
	private int displayorder = 1000;

	/**
	 * Expiry is a String, and nothing here compares it with the current time.
	 */
	private String expiretime = "";

	private String remark = "";

	private String inputby = "";

	private String inputtime = "";

	private String editby = "";

	private String edittime = "";

	@Extendable
	private String domainname = "";

	/**
	 * The String "0", not null or "", is the default.
	 */
	@Extendable
	private String fluxId = "0";

	/**
	 * The uploaded file starts null, and getUfile returns null until setUfile is called.
	 */
	@Extendable
	private UploadedFile ufile;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getDomainno() {
		return domainno;
	}

	public void setDomainno(String domainno) {
		this.domainno = domainno;
	}

	public String getAdvtype() {
		return advtype;
	}

	public void setAdvtype(String advtype) {
		this.advtype = advtype;
	}

	public String getAdvtitle() {
		return advtitle;
	}

	public void setAdvtitle(String advtitle) {
		this.advtitle = advtitle;
	}

	public String getAdvurl() {
		return advurl;
	}

	public void setAdvurl(String advurl) {
		this.advurl = advurl;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	/**
	 * The getter returns the raw short. For example, it reads 1 after setBoolinuse(true) and 0
	 * after setBoolinuse(false).
	 */
	public short getInuse() {
		return inuse;
	}

	/**
	 * Any short is stored, including negative values, which isBoolinuse treats as not in use.
	 */
	public void setInuse(short inuse) {
		this.inuse = inuse;
	}

	/**
	 * Any positive value counts as in use. Zero and negatives do not.
	 */
	public boolean isBoolinuse() {
		if (this.inuse > 0)
			return true;
		else
			return false;
	}

	/**
	 * Writes only 0 or 1, so a value such as 2 set through setInuse becomes 1 after a round trip
	 * through the boolean.
	 */
	public void setBoolinuse(boolean boolinuse) {
		this.inuse = boolinuse ? (short) 1 : (short) 0;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	/**
	 * Any int is accepted, including values below the default of 1000.
	 */
	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public String getExpiretime() {
		return expiretime;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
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

	public String getDomainname() {
		return domainname;
	}

	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}

	public String getFluxId() {
		return fluxId;
	}

	/**
	 * Null is accepted here and replaces the "0" default.
	 */
	public void setFluxId(String fluxId) {
		this.fluxId = fluxId;
	}

	public UploadedFile getUfile() {
		return ufile;
	}

	public void setUfile(UploadedFile ufile) {
		this.ufile = ufile;
	}

}
