/*
 * Serializable bean for one partner rebate application. It holds the partner and channel, the
 * rate, the computed and requested amounts, and the period, balance date and application number.
 * It also holds the status and applicant details, a second review step with its reviewer, time,
 * IP, remark and result, a version number, and the rebate year and quarter. Further fields are
 * marked @Extendable: partner name, rebate type, an application date range, an array of statuses
 * and an amount range. Every method reads or writes one field directly; there is no other logic.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Copbackbenefitapply implements Serializable {

	/**
	 * seqid and verid are primitive long, so a fresh instance reports 0 for them rather than null.
	 */
	private long seqid;//记录ID
	private String copartnerid ="";//合作伙伴ID
	private String bizchanneltype ="";//业务渠道类别
	/**
	 * backbenefitrate, backbenefitsum and backbenefitapply are double and start at 0.0; being
	 * binary floating point, a value such as 0.1 is not stored exactly, so sums built from them
	 * can differ in the last digits.
	 */
	private double backbenefitrate ;//返利比例
	private double backbenefitsum ;//返利金额
	private double backbenefitapply ;//申请返利金额
	/**
	 * These String fields default to "", so their getters return empty text rather than null until
	 * set; dates are kept as text with no format enforced here.
	 */
	private String fromdate ="";//开始日期
	private String todate ="";//结束日期
	private String channelno ="";//申请渠道编号
	private String tradesn ="";//申请流水号
	private String balancedate ="";//结账日期
	private String applynotecd ="";//合作伙伴退款汇总申请单号
	private String applystatus ="";//合作伙伴退款汇总申请状态
	private String applyby ="";//合作伙伴退款汇总申请人
	private String applytime ="";//合作伙伴退款汇总申请日期
	private String applyip ="";//申请合作伙伴IP
	private String applyremark ="";//申请合作伙伴备注信息
	private String check2by ="";//合作伙伴退款汇总申请复核人
	private String check2time ="";//合作伙伴退款汇总申请复核时间
	private String check2ip ="";//合作伙伴退款汇总申请复核IP
	private String check2remark ="";//合作伙伴退款汇总申请复核备注
	private String check2result ="";//合作伙伴退款汇总申请复核结果
	private long verid;//版本号
	private String backbenefityear ="";//返利时间年份
	private String backbenefitquarter ="";//返利时间季度
	@Extendable
	private String copartnername ="";//公司
	@Extendable
	private String backbenefittype ="";//返利类别 （可多选）
	@Extendable
	private String fromapplydate ="";//返利申请日期 从 yyyy-MM-dd
	@Extendable
	private String toapplydate ="";//返利申请日期  到 yyyy-MM-dd
	/**
	 * Because of the capitalised name, the setter can assign it without this.: the parameter
	 * someapplyStatus differs in case and so does not shadow the field.
	 */
	@Extendable
	private String[] SomeapplyStatus;
	/**
	 * The amount bounds are Strings while backbenefitapply itself is a double, so comparing them
	 * requires converting one side first.
	 */
	@Extendable
	private String frombackbenefitapply ;//从返利金额
	@Extendable
	private String tobackbenefitapply ;//到返利金额
	
	
	
	
	
	/**
	 * @return the frombackbenefitapply
	 */
	public String getFrombackbenefitapply() {
		// Returns null if never set, unlike most String getters in this class, which return "".
		return frombackbenefitapply;
	}
	/**
	 * @param frombackbenefitapply the frombackbenefitapply to set
	 */
	public void setFrombackbenefitapply(String frombackbenefitapply) {
		this.frombackbenefitapply = frombackbenefitapply;
	}
	/**
	 * @return the tobackbenefitapply
	 */
	public String getTobackbenefitapply() {
		return tobackbenefitapply;
	}
	/**
	 * @param tobackbenefitapply the tobackbenefitapply to set
	 */
	public void setTobackbenefitapply(String tobackbenefitapply) {
		this.tobackbenefitapply = tobackbenefitapply;
	}
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getCopartnerid() {
		return copartnerid;
	}
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}
	public String getBizchanneltype() {
		return bizchanneltype;
	}
	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}
	public double getBackbenefitrate() {
		return backbenefitrate;
	}
	public void setBackbenefitrate(double backbenefitrate) {
		this.backbenefitrate = backbenefitrate;
	}
	public double getBackbenefitsum() {
		return backbenefitsum;
	}
	public void setBackbenefitsum(double backbenefitsum) {
		this.backbenefitsum = backbenefitsum;
	}
	public double getBackbenefitapply() {
		return backbenefitapply;
	}
	public void setBackbenefitapply(double backbenefitapply) {
		this.backbenefitapply = backbenefitapply;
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
	public String getChannelno() {
		return channelno;
	}
	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}
	public String getTradesn() {
		return tradesn;
	}
	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getApplynotecd() {
		return applynotecd;
	}
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}
	public String getApplystatus() {
		return applystatus;
	}
	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}
	public String getApplyby() {
		return applyby;
	}
	public void setApplyby(String applyby) {
		this.applyby = applyby;
	}
	public String getApplytime() {
		return applytime;
	}
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}
	public String getApplyip() {
		return applyip;
	}
	public void setApplyip(String applyip) {
		this.applyip = applyip;
	}
	public String getApplyremark() {
		return applyremark;
	}
	public void setApplyremark(String applyremark) {
		this.applyremark = applyremark;
	}
	public String getCheck2by() {
		return check2by;
	}
	public void setCheck2by(String check2by) {
		this.check2by = check2by;
	}
	public String getCheck2time() {
		return check2time;
	}
	public void setCheck2time(String check2time) {
		this.check2time = check2time;
	}
	public String getCheck2ip() {
		return check2ip;
	}
	public void setCheck2ip(String check2ip) {
		this.check2ip = check2ip;
	}
	public String getCheck2remark() {
		return check2remark;
	}
	public void setCheck2remark(String check2remark) {
		this.check2remark = check2remark;
	}
	public String getCheck2result() {
		return check2result;
	}
	public void setCheck2result(String check2result) {
		this.check2result = check2result;
	}
	public long getVerid() {
		return verid;
	}
	public void setVerid(long verid) {
		this.verid = verid;
	}
	public String getBackbenefityear() {
		return backbenefityear;
	}
	public void setBackbenefityear(String backbenefityear) {
		this.backbenefityear = backbenefityear;
	}
	public String getBackbenefitquarter() {
		return backbenefitquarter;
	}
	public void setBackbenefitquarter(String backbenefitquarter) {
		this.backbenefitquarter = backbenefitquarter;
	}
	public String getCopartnername() {
		return copartnername;
	}
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
	public String getFromapplydate() {
		return fromapplydate;
	}
	public void setFromapplydate(String fromapplydate) {
		this.fromapplydate = fromapplydate;
	}
	public String getToapplydate() {
		return toapplydate;
	}
	public void setToapplydate(String toapplydate) {
		this.toapplydate = toapplydate;
	}
	/**
	 * Returns the stored array itself, not a copy, so element changes made by a caller are seen by
	 * this object and vice versa; returns null if never set.
	 */
	public String[] getSomeapplyStatus() {
		return SomeapplyStatus;
	}
	/**
	 * Keeps the caller's array reference as given; a null argument clears the field.
	 */
	public void setSomeapplyStatus(String[] someapplyStatus) {
		SomeapplyStatus = someapplyStatus;
	}
	public String getBackbenefittype() {
		return backbenefittype;
	}
	public void setBackbenefittype(String backbenefittype) {
		this.backbenefittype = backbenefittype;
	}
	
}
