/*
 * Plain serializable bean for one contact row a user gives for an activity, keyed to it by actno;
 * it has no logic beyond getters and setters.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * Contact details a user leaves for an activity (actcontact).
 */
public class Actcontact implements Serializable {

	/**
	 * Primitive long, so an unsaved row reads 0.
	 */
	private long seqid;
	/**
	 * String fields start as an empty string, so they are non-null until a setter stores null.
	 */
	private String actno = "";
	private String userid = "";
	private String usershow = "";
	private String realname = "";
	private String phone = "";
	private String address = "";
	private String remark = "";
	/**
	 * inputtime is a plain string; no time format is parsed or checked here.
	 */
	private String inputtime = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getActno() {
		return actno;
	}

	public void setActno(String actno) {
		this.actno = actno;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
}
