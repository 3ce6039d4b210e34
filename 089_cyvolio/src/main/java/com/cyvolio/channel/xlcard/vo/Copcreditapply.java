/*
 * Models one request to change a channel's large-customer credit limit. It holds the old and the
 * requested amount, the application's status, the applicant, second-review details and a version
 * number. Every accessor reads or overwrites one field directly, so status transitions and review
 * rules are left to callers. The @Extendable fields carry a channel name, a date range, a status
 * array and a credit-amount range; the name and dates start as "", while the array and the amount
 * bounds start as null.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Copcreditapply implements Serializable {

	// columns START
	/**
	 * seqid
	 */
	private long seqid = 0L;
	/**
	 * 渠道编号
	 */
	private String copartnerid = "";
	/**
	 * 渠道账户类型，对应Copbizchannel.BIZCHANNELTYPE
	 */
	private String bizchanneltype = "";
	/**
	 * 原大客户信用额度
	 */
	private double creditamtold;
	/**
	 * 大客户信用额度
	 */
	private double creditamt;
	/**
	 * 操作申请编号
	 */
	private String applynotecd = "";
	/**
	 * 申请状态：1：待审核，2：初审通过，3：不通过，4：复审通过，5：不通过，6：撤销
	 */
	private String applystatus = "";
	/**
	 * 申请人
	 */
	private String applyby = "";
	/**
	 * 申请时间
	 */
	private String applytime = "";
	/**
	 * 申请ip
	 */
	private String applyip = "";
	/**
	 * 申请备注
	 */
	private String applyremark = "";
	/**
	 * 二审员
	 */
	private String check2by = "";
	/**
	 * 二审时间
	 */
	private String check2time = "";
	/**
	 * 二审ip
	 */
	private String check2ip = "";
	/**
	 * 二审备注
	 */
	private String check2remark = "";
	/**
	 * 二审结果
	 */
	private String check2result = "";
	/**
	 * 版本号
	 */
	private long verid;

	/**
	 * seqid
	 */
	public long getSeqid() {
		return seqid;
	}

	/**
	 * seqid
	 */
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	/**
	 * 渠道编号
	 */
	public String getCopartnerid() {
		return copartnerid;
	}

	/**
	 * 渠道编号
	 */
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	/**
	 * 渠道账户类型，对应Copbizchannel.BIZCHANNELTYPE
	 */
	public String getBizchanneltype() {
		return bizchanneltype;
	}

	/**
	 * 渠道账户类型，对应Copbizchannel.BIZCHANNELTYPE
	 */
	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}

	/**
	 * 原大客户信用额度
	 */
	public double getCreditamtold() {
		return creditamtold;
	}

	/**
	 * 原大客户信用额度
	 */
	public void setCreditamtold(double creditamtold) {
		// creditamtold and creditamt are stored side by side; nothing here computes their
		// difference, so raising 50000 to 80000 leaves the 30000 delta to the caller.
		this.creditamtold = creditamtold;
	}

	/**
	 * 大客户信用额度
	 */
	public double getCreditamt() {
		return creditamt;
	}

	/**
	 * 大客户信用额度
	 */
	public void setCreditamt(double creditamt) {
		this.creditamt = creditamt;
	}

	/**
	 * 操作申请编号
	 */
	public String getApplynotecd() {
		return applynotecd;
	}

	/**
	 * 操作申请编号
	 */
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

	/**
	 * 申请状态：1：待审核，2：初审通过，3：不通过，4：复审通过，5：不通过，6：撤销
	 */
	public String getApplystatus() {
		return applystatus;
	}

	/**
	 * 申请状态：1：待审核，2：初审通过，3：不通过，4：复审通过，5：不通过，6：撤销
	 */
	public void setApplystatus(String applystatus) {
		// The field note gives codes "1" to "6", where "3" and "5" both mean rejection, after the
		// first and the second review respectively. Any string is accepted, and no transition
		// order is enforced.
		this.applystatus = applystatus;
	}

	/**
	 * 申请人
	 */
	public String getApplyby() {
		return applyby;
	}

	/**
	 * 申请人
	 */
	public void setApplyby(String applyby) {
		this.applyby = applyby;
	}

	/**
	 * 申请时间
	 */
	public String getApplytime() {
		return applytime;
	}

	/**
	 * 申请时间
	 */
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}

	/**
	 * 申请ip
	 */
	public String getApplyip() {
		return applyip;
	}

	/**
	 * 申请ip
	 */
	public void setApplyip(String applyip) {
		this.applyip = applyip;
	}

	/**
	 * 申请备注
	 */
	public String getApplyremark() {
		return applyremark;
	}

	/**
	 * 申请备注
	 */
	public void setApplyremark(String applyremark) {
		this.applyremark = applyremark;
	}

	/**
	 * 二审员
	 */
	public String getCheck2by() {
		return check2by;
	}

	/**
	 * 二审员
	 */
	public void setCheck2by(String check2by) {
		// Only a second-review stamp (check2*) exists in this class; its fields start as empty
		// strings and change only through these setters.
		this.check2by = check2by;
	}

	/**
	 * 二审时间
	 */
	public String getCheck2time() {
		return check2time;
	}

	/**
	 * 二审时间
	 */
	public void setCheck2time(String check2time) {
		this.check2time = check2time;
	}

	/**
	 * 二审ip
	 */
	public String getCheck2ip() {
		return check2ip;
	}

	/**
	 * 二审ip
	 */
	public void setCheck2ip(String check2ip) {
		this.check2ip = check2ip;
	}

	/**
	 * 二审备注
	 */
	public String getCheck2remark() {
		return check2remark;
	}

	/**
	 * 二审备注
	 */
	public void setCheck2remark(String check2remark) {
		this.check2remark = check2remark;
	}

	/**
	 * 二审结果
	 */
	public String getCheck2result() {
		return check2result;
	}

	/**
	 * 二审结果
	 */
	public void setCheck2result(String check2result) {
		this.check2result = check2result;
	}

	/**
	 * 版本号
	 */
	public long getVerid() {
		return verid;
	}

	/**
	 * 版本号
	 */
	public void setVerid(long verid) {
		// verid is a plain long starting at 0; this class never increments or compares it.
		this.verid = verid;
	}

	/**
	 * 渠道名称
	 */
	@Extendable
	private String copartnername = "";

	/**
	 * 渠道名称
	 */
	public String getCopartnername() {
		return copartnername;
	}

	/**
	 * 渠道名称
	 */
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	// extend
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";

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

	// 申请的多类状态
	@Extendable
	private String[] someapplystatus;

	public String[] getSomeapplystatus() {
		return someapplystatus;
	}

	/**
	 * Stores the caller's array reference itself, and the getter returns that same array, so later
	 * changes to its elements by either side show through this object; it stays null until set.
	 */
	public void setSomeapplystatus(String[] someapplystatus) {
		this.someapplystatus = someapplystatus;
	}

	// 大客户信用额度范围
	@Extendable
	private String fromcreditamt;
	@Extendable
	private String tocreditamt;

	public String getFromcreditamt() {
		return fromcreditamt;
	}

	/**
	 * The bounds are Strings though creditamt is a double; no parsing or ordering check happens
	 * here.
	 */
	public void setFromcreditamt(String fromcreditamt) {
		this.fromcreditamt = fromcreditamt;
	}

	public String getTocreditamt() {
		return tocreditamt;
	}

	public void setTocreditamt(String tocreditamt) {
		this.tocreditamt = tocreditamt;
	}

}
