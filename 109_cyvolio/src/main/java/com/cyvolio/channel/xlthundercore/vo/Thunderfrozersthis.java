/*
 * Holds a freeze record as a plain serializable bean with the same field names, types and defaults
 * as Thunderfrozerst. A change that must hold for both classes has to be made in each. The
 * accessors pass values through unchanged: the Strings start empty, fromdate and todate start
 * null, and the numbers start at zero. No call order is required between members.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream identity is computed from the class structure.
 * Any field change breaks reading of instances serialized earlier.
 */
public class Thunderfrozersthis implements Serializable{
	private long seqid;
	/**
	 * The empty-string defaults keep the getters non-null only until a setter is passed null. No
	 * setter guards against null.
	 */
	private String bizno ="";
	private String applyid ="";
	private String applyidold = "";
	private String userid = "";
	private String usershow = "";
	private String frozeid = "";
	
	/**
	 * Unset amounts read as 0.0 rather than null, because these are primitives. Callers cannot
	 * tell "not supplied" apart from zero.
	 */
	private double frozevalue ;
	private String frozetime = "";
	private double commitvalue ;
	private double backvalue;
	private String fzoperatetype = "";
	private String fzoperateresult = "";
	private String fzoperatetime = "";
	private String balancedate = "";
	private String balancedateold = "";
	private String remark = "";
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getBizno() {
		return bizno;
	}
	public void setBizno(String bizno) {
		this.bizno = bizno;
	}
	public String getApplyid() {
		return applyid;
	}
	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}
	public String getApplyidold() {
		return applyidold;
	}
	public void setApplyidold(String applyidold) {
		this.applyidold = applyidold;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getFrozeid() {
		return frozeid;
	}
	public void setFrozeid(String frozeid) {
		this.frozeid = frozeid;
	}
	
	public double getFrozevalue() {
		return frozevalue;
	}
	public void setFrozevalue(double frozevalue) {
		this.frozevalue = frozevalue;
	}
	public String getFrozetime() {
		return frozetime;
	}
	public void setFrozetime(String frozetime) {
		this.frozetime = frozetime;
	}
	
	
	public double getCommitvalue() {
		return commitvalue;
	}
	public void setCommitvalue(double commitvalue) {
		this.commitvalue = commitvalue;
	}
	public double getBackvalue() {
		return backvalue;
	}
	public void setBackvalue(double backvalue) {
		this.backvalue = backvalue;
	}
	public String getFzoperatetype() {
		return fzoperatetype;
	}
	public void setFzoperatetype(String fzoperatetype) {
		this.fzoperatetype = fzoperatetype;
	}
	public String getFzoperateresult() {
		return fzoperateresult;
	}
	public void setFzoperateresult(String fzoperateresult) {
		this.fzoperateresult = fzoperateresult;
	}
	public String getFzoperatetime() {
		return fzoperatetime;
	}
	public void setFzoperatetime(String fzoperatetime) {
		this.fzoperatetime = fzoperatetime;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getBalancedateold() {
		return balancedateold;
	}
	public void setBalancedateold(String balancedateold) {
		this.balancedateold = balancedateold;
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
	public String getUsershow() {
		return usershow;
	}
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

}
