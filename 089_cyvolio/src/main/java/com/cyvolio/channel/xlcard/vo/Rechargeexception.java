/*
 * Serializable bean for one recharge exception entry: type, apply id, user, business number, key
 * value, payer details, a handled flag, remarks, and input and edit details. Three @Extendable
 * Strings, fromdate, todate and totime, sit beside the stored fields. Each field has a plain
 * getter and setter with no checks. Strings start as "" and seqid starts at 0.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table rechargeexception (fields marked @Extendable are query or form values, no columns).
 */
public class Rechargeexception implements Serializable {
	/**
	 * Serialization compares this value on read. Changing it makes streams written with the old
	 * value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String rechargetype = "";
	private String applyid = "";
	private String usershow = "";
	private String bizno = "";
	private String keyvalue = "";
	private String payedby = "";
	private String payedip = "";
	private String payedtime = "";
	/**
	 * isdeal is a String, not a boolean, so any flag test compares text. Its "" default matches no
	 * non-empty flag value.
	 */
	private String isdeal = "";
	private String editby = "";
	private String remark = "";
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	/**
	 * seqid reads 0 until set, so a record not yet stored and a zero key look alike.
	 */
	private long seqid;
	/**
	 * totime is independent of todate; setting one leaves the other as it was.
	 */
	@Extendable
	private String totime = "";
	private String inputby = "";
	/**
	 * edittime and inputtime are separate texts. Nothing here fills either one when another field
	 * changes, so callers must set them.
	 */
	private String edittime = "";
	private String inputtime = "";

	public String getRechargetype() {
		return rechargetype;
	}

	public void setRechargetype(String rechargetype) {
		this.rechargetype = rechargetype;
	}

	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getKeyvalue() {
		return keyvalue;
	}

	public void setKeyvalue(String keyvalue) {
		this.keyvalue = keyvalue;
	}

	public String getPayedby() {
		return payedby;
	}

	public void setPayedby(String payedby) {
		this.payedby = payedby;
	}

	public String getPayedip() {
		return payedip;
	}

	public void setPayedip(String payedip) {
		this.payedip = payedip;
	}

	public String getPayedtime() {
		return payedtime;
	}

	public void setPayedtime(String payedtime) {
		this.payedtime = payedtime;
	}

	public String getIsdeal() {
		return isdeal;
	}

	public void setIsdeal(String isdeal) {
		this.isdeal = isdeal;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getTotime() {
		return totime;
	}

	public void setTotime(String totime) {
		this.totime = totime;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
}
