/*
 * Holds one award record of an activity: the winning user, award type and detail, claim status,
 * check and award times, time setting, balance date and a count held in thundernum. An Extendable
 * activity name travels beside the record. Each field is a plain value with one getter and setter
 * and no checks.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 *活动中奖登记表 
 */
public class Awardrecords implements Serializable {
	
	private long seqid;//流水号
	private String actno="";//活动编号
	/**
	 * These record strings start as empty strings, so a fresh object reads as blanks rather than
	 * null, though a setter passing null overrides that.
	 */
	private String userid="";
	private String usershow="";
	private String awardtype="";
	private String awarddetail="";
	private String getstatus="";
	private String checktime="";
	private String getawardtime="";
	private String betime="";
	private String remark="";
	/**
	 * An int starting at 0, so a record whose count was never set reads as zero.
	 */
	private int thundernum;//闪电付币数量
	private String balancedate="";//对账日期
	
	@Extendable
	private String actname = "";
	
	public String getActname() {
		return actname;
	}
	public void setActname(String actname) {
		this.actname = actname;
	}
	public String getBetime() {
		return betime;
	}
	public void setBetime(String betime) {
		this.betime = betime;
	}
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
	public int getThundernum() {
		return thundernum;
	}
	public void setThundernum(int thundernum) {
		this.thundernum = thundernum;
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
	public String getAwardtype() {
		return awardtype;
	}
	public void setAwardtype(String awardtype) {
		this.awardtype = awardtype;
	}
	public String getAwarddetail() {
		return awarddetail;
	}
	public void setAwarddetail(String awarddetail) {
		this.awarddetail = awarddetail;
	}
	public String getGetstatus() {
		return getstatus;
	}
	public void setGetstatus(String getstatus) {
		this.getstatus = getstatus;
	}
	public String getChecktime() {
		return checktime;
	}
	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}
	public String getGetawardtime() {
		return getawardtime;
	}
	public void setGetawardtime(String getawardtime) {
		this.getawardtime = getawardtime;
	}
	
	/**
	 * balancedate is kept as a plain string, and no date format is checked here.
	 */
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
