/*
 * Holds one account-item record as a plain bean. It carries a balance date, item, channel and
 * trade identifiers, two account type and number pairs, double quantity, amount and balance
 * figures, and string times and codes. A set of fields marked @Extendable holds item-number
 * filters, a date range, display names and a style class. Every getter returns its field as is,
 * and every setter stores its argument with no validation, so null can replace the "" defaults. No
 * method reads or changes any field other than its own.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Accountitem implements Serializable {
	/**
	 * Primitive, so an unset bean reports 0 rather than null.
	 */
	private long seqid;

	/**
	 * Dates and times are kept as Strings, so ordering or range checks compare text unless they
	 * are parsed first.
	 */
	private String balancedate = "";

	private String itemno = "";

	private String channelno = "";

	private String tradesn = "";

	private String accounttype = "";

	private String accountno = "";

	/**
	 * The second type and number pair defaults to "" like the first, and nothing here requires
	 * both pairs to be filled.
	 */
	private String accounttype2 = "";

	private String accountno2 = "";

	/**
	 * Quantities and amounts are doubles, so sums and equality checks carry binary rounding. They
	 * default to 0.0.
	 */
	private double transqty;

	private double factamt;

	/**
	 * Unlike the String fields around it, this has no default and stays null until set.
	 */
	private String transtype;

	/**
	 * An unset balance reads 0.0, the same as a real zero balance, so the getter alone cannot tell
	 * the two apart.
	 */
	private double transbalance;

	private String transtime = "";

	private String makeid = "";

	private String cardno = "";

	private String gameid = "";

	private String payedby = "";

	private String remark = "";

	private String edittime = "";

	private String copartnerid = "";

	private String transfromtype = "";

	private String transdirection = "";

	private String bizchanneltype = "";

	private String thundertype = "";

	@Extendable
	private String itemnolike;

	/**
	 * The value is kept as a single String, and nothing here splits or validates it.
	 */
	@Extendable
	private String itemnoin;

	/**
	 * Nothing here checks that fromdate comes before todate or that either one is a valid date.
	 */
	@Extendable
	private String fromdate;

	@Extendable
	private String todate;

	@Extendable
	private String itemname;

	@Extendable
	private String channelname;

	@Extendable
	private String accounttypename;

	@Extendable
	private String accounttypename2;

	@Extendable
	private String transtypename;

	@Extendable
	private String copartnername;

	@Extendable
	private String styleclass;

	public String getItemnolike() {
		return itemnolike;
	}

	public void setItemnolike(String itemnolike) {
		this.itemnolike = itemnolike;
	}

	public String getItemnoin() {
		return itemnoin;
	}

	public void setItemnoin(String itemnoin) {
		this.itemnoin = itemnoin;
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

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getAccounttypename() {
		return accounttypename;
	}

	public void setAccounttypename(String accounttypename) {
		this.accounttypename = accounttypename;
	}

	public String getAccounttypename2() {
		return accounttypename2;
	}

	public void setAccounttypename2(String accounttypename2) {
		this.accounttypename2 = accounttypename2;
	}

	public String getTranstypename() {
		return transtypename;
	}

	public void setTranstypename(String transtypename) {
		this.transtypename = transtypename;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	public String getStyleclass() {
		return styleclass;
	}

	public void setStyleclass(String styleclass) {
		this.styleclass = styleclass;
	}

	public String getBizchanneltype() {
		return bizchanneltype;
	}

	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getItemno() {
		return itemno;
	}

	/**
	 * Setters accept null, which replaces the "" default. A later getter then returns null instead
	 * of an empty string.
	 */
	public void setItemno(String itemno) {
		this.itemno = itemno;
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

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	public String getAccountno() {
		return accountno;
	}

	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}

	public String getAccounttype2() {
		return accounttype2;
	}

	public void setAccounttype2(String accounttype2) {
		this.accounttype2 = accounttype2;
	}

	public String getAccountno2() {
		return accountno2;
	}

	public void setAccountno2(String accountno2) {
		this.accountno2 = accountno2;
	}

	public double getTransqty() {
		return transqty;
	}

	public void setTransqty(double transqty) {
		this.transqty = transqty;
	}

	public double getFactamt() {
		return factamt;
	}

	public void setFactamt(double factamt) {
		this.factamt = factamt;
	}

	public String getTranstype() {
		return transtype;
	}

	/**
	 * Because transtype has no default, callers that never call this setter get null from
	 * getTranstype.
	 */
	public void setTranstype(String transtype) {
		this.transtype = transtype;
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

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getPayedby() {
		return payedby;
	}

	public void setPayedby(String payedby) {
		this.payedby = payedby;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getTransfromtype() {
		return transfromtype;
	}

	public void setTransfromtype(String transfromtype) {
		this.transfromtype = transfromtype;
	}

	public String getTransdirection() {
		return transdirection;
	}

	public void setTransdirection(String transdirection) {
		this.transdirection = transdirection;
	}

	public String getThundertype() {
		return thundertype;
	}

	public void setThundertype(String thundertype) {
		this.thundertype = thundertype;
	}

}
