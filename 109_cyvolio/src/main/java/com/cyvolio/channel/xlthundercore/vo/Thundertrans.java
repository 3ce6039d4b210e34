/*
 * Holds one transaction record as a serializable bean with pass-through getters and setters.
 * Strings default to empty, fromdate, todate and tbname default to null, and the doubles default
 * to 0.0. Two derived getters pass transby to a hash helper in Utility and return its result. This
 * gives the record two computed strings that depend on transby alone, so transby must be set
 * before either is called.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing any field changes the computed one and makes
 * earlier serialized instances unreadable.
 */
public class Thundertrans implements Serializable {
	private long seqid;
	private String transkind = "";
	private String transdirection = "";
	private String transby = "";
	private String usershow = "";
	/**
	 * Both amounts are primitive doubles, so an unset value reads back as 0.0 rather than null.
	 */
	private double transvalue ;
	private double transbalance ;
	private String transtime = "";
	private String item = "";
	private String bizno = "";
	private String applyid = "";
	private String applyidold = "";
	private String frozeid = "";
	private String balancedate = "";
	private String tradesn = "";
	private String edittime = "";
	private String remark = "";
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;
	@Extendable
	private String tbname;
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getTranskind() {
		return transkind;
	}
	public void setTranskind(String transkind) {
		this.transkind = transkind;
	}
	public String getTransdirection() {
		return transdirection;
	}
	public void setTransdirection(String transdirection) {
		this.transdirection = transdirection;
	}
	public String getTransby() {
		return transby;
	}
	public void setTransby(String transby) {
		this.transby = transby;
	}
	
	public double getTransvalue() {
		return transvalue;
	}
	public void setTransvalue(double transvalue) {
		this.transvalue = transvalue;
	}
	public double getTransbalance() {
		return transbalance;
	}
	public void setTransbalance(double transbalance) {
		this.transbalance = transbalance;
	}
	
	public String getTranstime() {
		return transtime;
	}
	public void setTranstime(String transtime) {
		this.transtime = transtime;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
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
	public String getFrozeid() {
		return frozeid;
	}
	public void setFrozeid(String frozeid) {
		this.frozeid = frozeid;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getTradesn() {
		return tradesn;
	}
	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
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
	public String getTbname() {
		return tbname;
	}
	public void setTbname(String tbname) {
		this.tbname = tbname;
	}
	/**
	 * Passes transby with the arguments 0 and 0 to the Utility hash method and returns its result
	 * unchanged. Any exception that method throws reaches the caller. Its name makes it look like
	 * a read-only property named hashDB to JavaBeans-style introspection.
	 */
	public String getHashDB() throws Exception
	{
		return Utility.getXunleiNumIdHash(this.transby,0,0);
	}
	
	/**
	 * Calls the same Utility hash method on transby as getHashDB, with only the second argument
	 * changed from 0 to 1. A new value of transby changes both results.
	 */
	public String getHashTB() throws Exception
	{
		return Utility.getXunleiNumIdHash(this.transby,1,0);
	}
	public String getUsershow() {
		return usershow;
	}
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
	
	
}
