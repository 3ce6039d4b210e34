/*
 * Carries one activation-code detail record: the activity and code serial it belongs to, its
 * status, balance date, user and edit audit fields. Record fields start as empty strings and seqid
 * starts at 0. The fields marked Extendable hold extra values beside the record: an activity name,
 * a code name and a from/to balance-date range for queries. The class is a plain bean with one
 * getter and setter per field and no checks.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 *活动激活码明细表 
 */
public class Actcdkeydetail implements Serializable {
	
	private long seqid;//流水号
	private String actno="";//活动编号
	private String cdkeysn="";//激活码序列号
	private String cdkeysnstatus="";//激活码序列号状态
	private String balancedate="";//对账日期
	private String userid="";//用户id
	private String usershow="";//用户标识
	private String editby="";//编辑员工
	private String edittime="";//编辑时间
	private String remark="";//备注
	
	@Extendable
	private String actname = "";
	/**
	 * Unlike the record fields, cdkeyname, fromdate and todate start as null rather than as empty
	 * strings, so readers must handle null until a setter runs.
	 */
	@Extendable
	private String cdkeyname;//激活码名称
	@Extendable
	private String fromdate;//对账日期从
	@Extendable
	private String todate;//对账日期至
	
	
	
	/**
	 * Accessors store and return values as given, and a setter called with null replaces the
	 * empty-string default.
	 */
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
	public String getCdkeysn() {
		return cdkeysn;
	}
	public void setCdkeysn(String cdkeysn) {
		this.cdkeysn = cdkeysn;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getCdkeysnstatus() {
		return cdkeysnstatus;
	}
	public void setCdkeysnstatus(String cdkeysnstatus) {
		this.cdkeysnstatus = cdkeysnstatus;
	}
	public String getUsershow() {
		return usershow;
	}
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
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
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCdkeyname() {
		return cdkeyname;
	}
	public void setCdkeyname(String cdkeyname) {
		this.cdkeyname = cdkeyname;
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
	public String getActname() {
		return actname;
	}
	public void setActname(String actname) {
		this.actname = actname;
	}
	
	

}
