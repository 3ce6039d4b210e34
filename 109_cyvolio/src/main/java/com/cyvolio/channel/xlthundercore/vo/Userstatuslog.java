package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Userstatuslog: table userstatuslog vo
 *
 */
public class Userstatuslog implements Serializable  {
    /**
     * Columns default to empty strings. fromdate and todate below have no initializer, so they
     * start as null. seqid stays 0 until set.
     */
    private long seqid;
	private String userid = "";

	private String usershow = "";
    private String usertype = "";// 用户类型
	private String userstatusold = "";// 用户旧状态
	private String userstatusnew = "";
	private String bizno = "";
	private String applyid = "";
	/**
	 * edittime and balancedate are kept as plain strings, and no format is checked here.
	 */
	private String edittime = "";
	private String balancedate = "";
	private String remark = "";
	
	/**
	 * Unlike the other string fields, fromdate and todate can be null. A blank-range check must
	 * therefore treat null the same as empty.
	 */
	@Extendable
	private String fromdate; // 用于查询

	@Extendable
	private String todate; // 用于查询
	
	
    /**
     * @return the seqid
     */
    public long getSeqid() {
    	return seqid;
    }
    /**
     * @param seqid the seqid to set
     */
    public void setSeqid(long seqid) {
    	this.seqid = seqid;
    }
	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}
	/**
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	/**
	 * 用户类型
	 * @return the usertype
	 */
	public String getUsertype() {
		return usertype;
	}
	/**
	 * 用户类型
	 * @param usertype the usertype to set
	 */
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	/**
	 * 用户旧状态
	 * @return the userstatusold
	 */
	public String getUserstatusold() {
		return userstatusold;
	}
	/**
	 * 用户旧状态
	 * @param userstatusold the userstatusold to set
	 */
	public void setUserstatusold(String userstatusold) {
		this.userstatusold = userstatusold;
	}
	
	/**
	 * @return the userstatusnew
	 */
	public String getUserstatusnew() {
		return userstatusnew;
	}
	/**
	 * @param userstatusnew the userstatusnew to set
	 */
	public void setUserstatusnew(String userstatusnew) {
		this.userstatusnew = userstatusnew;
	}
	/**
	 * @return the bizno
	 */
	public String getBizno() {
		return bizno;
	}
	/**
	 * @param bizno the bizno to set
	 */
	public void setBizno(String bizno) {
		this.bizno = bizno;
	}
	/**
	 * @return the applyid
	 */
	public String getApplyid() {
		return applyid;
	}
	/**
	 * @param applyid the applyid to set
	 */
	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}
	/**
	 * @return the edittime
	 */
	public String getEdittime() {
		return edittime;
	}
	/**
	 * @param edittime the edittime to set
	 */
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	/**
	 * @return the balancedate
	 */
	public String getBalancedate() {
		return balancedate;
	}
	/**
	 * @param balancedate the balancedate to set
	 */
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the fromdate
	 */
	public String getFromdate() {
		return fromdate;
	}
	/**
	 * @param fromdate the fromdate to set
	 */
	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}
	/**
	 * @return the todate
	 */
	public String getTodate() {
		return todate;
	}
	/**
	 * @param todate the todate to set
	 */
	public void setTodate(String todate) {
		this.todate = todate;
	}
	/**
	 * @return the usershow
	 */
	public String getUsershow() {
		return usershow;
	}
	/**
	 * @param usershow the usershow to set
	 */
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
	

}
