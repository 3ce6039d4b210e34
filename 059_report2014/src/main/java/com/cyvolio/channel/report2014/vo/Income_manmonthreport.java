/*
 * Mutable row for a monthly report entry keyed by balancemonth, bizno and paytype, with every
 * amount and the edit time held as strings. Each getter and setter passes its value through
 * unchanged, so any numeric or date handling of realamt, settleamt, payamt, refundamt or edittime
 * belongs to callers.
 */
package com.cyvolio.channel.report2014.vo;

public class Income_manmonthreport {

	private long seqid;// 流水号
	/**
	 * Stored as given; no month format is enforced.
	 */
	private String balancemonth;// 账务月
	private String bizno;// 业务类型
	/**
	 * Display names beside the codes bizno and paytype; nothing here derives them from those
	 * codes, so they stay null until set.
	 */
	private String bizname;
	private String paytypename;
	private String paytype;// 支付方式
	private String realpaytype;// 真实支付方式大类
	/**
	 * All amounts are Strings, so sums or comparisons need parsing by the caller, and a null or
	 * empty value passes through unchanged.
	 */
	private String realamt;// 真实金额
	private String editby;// 录入人
	private String settleamt;// 结算金额
	private String payamt;// 支付金额
	private String refundamt;// 退款金额
	private String edittime;// 编辑时间

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setBalancemonth(String balancemonth) {
		this.balancemonth = balancemonth;
	}

	public String getBalancemonth() {
		return balancemonth;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getBizno() {
		return bizno;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setRealpaytype(String realpaytype) {
		this.realpaytype = realpaytype;
	}

	public String getRealpaytype() {
		return realpaytype;
	}

	public void setRealamt(String realamt) {
		this.realamt = realamt;
	}

	public String getRealamt() {
		return realamt;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEditby() {
		return editby;
	}

	public void setSettleamt(String settleamt) {
		this.settleamt = settleamt;
	}

	public String getSettleamt() {
		return settleamt;
	}

	public void setPayamt(String payamt) {
		this.payamt = payamt;
	}

	public String getPayamt() {
		return payamt;
	}

	public void setRefundamt(String refundamt) {
		this.refundamt = refundamt;
	}

	public String getRefundamt() {
		return refundamt;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getEdittime() {
		return edittime;
	}

	public String getBizname() {
		return bizname;
	}

	public void setBizname(String bizname) {
		this.bizname = bizname;
	}

	public String getPaytypename() {
		return paytypename;
	}

	public void setPaytypename(String paytypename) {
		this.paytypename = paytypename;
	}

}
