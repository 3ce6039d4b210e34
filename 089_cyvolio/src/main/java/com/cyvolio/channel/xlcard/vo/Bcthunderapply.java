/*
 * Holds one record's values as mutable fields behind getters and setters, with no logic between
 * them. The field types differ in ways callers must respect: counts are int, amounts and the rate
 * are double, identifiers and times are text, and one field is a String array. The @Extendable
 * range bounds and partner name sit beside the stored values, and every setter accepts whatever it
 * is given.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table bcthunderapply (fields marked @Extendable are query or form values, no columns).
 */
public class Bcthunderapply implements Serializable {
	/**
	 * Because the UID stays the same, older serialized data still loads. Fields missing from that
	 * data read back as 0 for numbers and null for strings, not as the defaults declared below.
	 */
	private static final long serialVersionUID = 1L;

	private String bizchanneltype = "";
	/**
	 * Any double is stored as given, including a negative value or NaN.
	 */
	private double buyrebaterate;
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	private String copartnerid = "";
	private String applystatus = "";
	private long seqid;
	/**
	 * The check2 fields and the perform2 fields below form two parallel groups of by, time, ip and
	 * remark or result. Each field is set on its own, so a bean may carry one group filled and the
	 * other empty.
	 */
	private String check2remark = "";
	/**
	 * A long that defaults to 0, like seqid, so an unset verid reads the same as a verid of 0.
	 */
	private long verid;
	private String check2by = "";
	private String check2time = "";
	private String check2ip = "";
	private String check2result = "";
	private String perform2by = "";
	private String perform2time = "";
	private String perform2ip = "";
	private String balancedate = "";
	private String tradesn = "";
	private String channelno = "";
	private String applytime = "";
	private String applynotecd = "";
	@Extendable
	private java.lang.String[] someapplystatus;
	/**
	 * applyvalue and balancevalue are ints while applyamt below is a double. For example,
	 * applyvalue can hold 100 but not 100.5, which applyamt can.
	 */
	private int applyvalue;
	private int balancevalue;
	/**
	 * The amounts are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004. A total built from
	 * these fields can differ from the decimal sum in its last digits.
	 */
	private double applyamt;
	private double copcashamt;
	private double cashamt;
	private double backbenefitamt;
	private double creditamt;
	private String applyby = "";
	private String applyip = "";
	private String applyremark = "";
	/**
	 * These range bounds are text while applyamt is a double. Nothing here converts them or checks
	 * their order, so "100" and "20" are accepted as from and to.
	 */
	@Extendable
	private String fromapplyamt = "";
	@Extendable
	private String toapplyamt = "";
	@Extendable
	private String copartnername = "";

	public String getBizchanneltype() {
		return bizchanneltype;
	}

	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}

	public double getBuyrebaterate() {
		return buyrebaterate;
	}

	public void setBuyrebaterate(double buyrebaterate) {
		this.buyrebaterate = buyrebaterate;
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

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getApplystatus() {
		return applystatus;
	}

	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getCheck2remark() {
		return check2remark;
	}

	public void setCheck2remark(String check2remark) {
		this.check2remark = check2remark;
	}

	public long getVerid() {
		return verid;
	}

	public void setVerid(long verid) {
		this.verid = verid;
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

	public String getCheck2result() {
		return check2result;
	}

	public void setCheck2result(String check2result) {
		this.check2result = check2result;
	}

	public String getPerform2by() {
		return perform2by;
	}

	public void setPerform2by(String perform2by) {
		this.perform2by = perform2by;
	}

	public String getPerform2time() {
		return perform2time;
	}

	public void setPerform2time(String perform2time) {
		this.perform2time = perform2time;
	}

	public String getPerform2ip() {
		return perform2ip;
	}

	public void setPerform2ip(String perform2ip) {
		this.perform2ip = perform2ip;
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

	public String getChannelno() {
		return channelno;
	}

	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}

	public String getApplytime() {
		return applytime;
	}

	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}

	public String getApplynotecd() {
		return applynotecd;
	}

	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller writing into it changes this bean's
	 * value. It returns null if no array was ever set.
	 */
	public java.lang.String[] getSomeapplystatus() {
		return someapplystatus;
	}

	/**
	 * Keeps the caller's array as passed. Null and an empty array are both accepted and stay
	 * distinct.
	 */
	public void setSomeapplystatus(java.lang.String[] someapplystatus) {
		this.someapplystatus = someapplystatus;
	}

	public int getApplyvalue() {
		return applyvalue;
	}

	public void setApplyvalue(int applyvalue) {
		this.applyvalue = applyvalue;
	}

	public int getBalancevalue() {
		return balancevalue;
	}

	public void setBalancevalue(int balancevalue) {
		this.balancevalue = balancevalue;
	}

	public double getApplyamt() {
		return applyamt;
	}

	public void setApplyamt(double applyamt) {
		this.applyamt = applyamt;
	}

	public double getCopcashamt() {
		return copcashamt;
	}

	public void setCopcashamt(double copcashamt) {
		this.copcashamt = copcashamt;
	}

	public double getCashamt() {
		return cashamt;
	}

	public void setCashamt(double cashamt) {
		this.cashamt = cashamt;
	}

	public double getBackbenefitamt() {
		return backbenefitamt;
	}

	public void setBackbenefitamt(double backbenefitamt) {
		this.backbenefitamt = backbenefitamt;
	}

	public double getCreditamt() {
		return creditamt;
	}

	public void setCreditamt(double creditamt) {
		this.creditamt = creditamt;
	}

	public String getApplyby() {
		return applyby;
	}

	public void setApplyby(String applyby) {
		this.applyby = applyby;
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

	public String getFromapplyamt() {
		return fromapplyamt;
	}

	public void setFromapplyamt(String fromapplyamt) {
		this.fromapplyamt = fromapplyamt;
	}

	public String getToapplyamt() {
		return toapplyamt;
	}

	public void setToapplyamt(String toapplyamt) {
		this.toapplyamt = toapplyamt;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
}
