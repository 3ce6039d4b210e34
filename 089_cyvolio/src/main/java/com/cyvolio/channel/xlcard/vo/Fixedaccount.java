/*
 * Serializable bean for one account entry: type, number, name, remark, input and edit details, and
 * seqid. Each field has a plain getter and setter with no logic. Strings start as "" and seqid
 * starts at 0.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table fixedaccount (fields marked @Extendable are query or form values, no columns).
 */
public class Fixedaccount implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * accounttype is free text; no allowed values are checked here.
	 */
	private String accounttype = "";
	private String accountno = "";
	private long seqid;
	private String accountname = "";
	private String remark = "";
	private String inputby = "";
	/**
	 * inputtime and edittime are separate texts. No setter updates edittime when another field
	 * changes, so the caller must set it on each edit.
	 */
	private String inputtime = "";
	private String editby = "";
	private String edittime = "";

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	public String getAccountno() {
		return accountno;
	}

	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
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
}
