/*
 * Holds one record of moving a quantity from an outgoing account to an incoming one. It carries
 * the two account strings, an int balance and quantity, a double amount and rate, operator name,
 * time and IP, and channel, trade, balance-date and order identifiers. It also has fromdate,
 * todate and maxseqid, marked @Extendable. Each method is a getter or setter for a single field,
 * with no validation and no computation across fields.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Addthundercurrencytouser implements Serializable {
	/**
	 * The explicit 0 matches the default a long field would get anyway.
	 */
	private long seqid = 0;

	private String outaccount = "";

	private String inaccount = "";

	/**
	 * Whole numbers only, while inamt and inrate below are doubles. Nothing here ties inqty, inamt
	 * and inrate to one another.
	 */
	private int outaccountbalance;

	/**
	 * setInqty stores any int, including zero or negative values, and nothing compares it with
	 * outaccountbalance.
	 */
	private int inqty;

	private String operateby = "";

	private String operatetime = "";

	/**
	 * The IP is kept as free text, with no format check.
	 */
	private String operateip = "";

	private String channelno = "";

	private String tradesn = "";

	private String balancedate = "";

	private String orderid = "";

	private String usershow = "";

	/**
	 * Amount and rate default to 0.0, and nothing here derives one from the other or from inqty.
	 */
	private double inamt;

	private double inrate;

	@Extendable
	private String fromdate = "";

	@Extendable
	private String todate = "";

	/**
	 * Held as a String even though seqid is a long, so any numeric comparison needs a parse first.
	 */
	@Extendable
	private String maxseqid = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getOutaccount() {
		return outaccount;
	}

	public void setOutaccount(String outaccount) {
		this.outaccount = outaccount;
	}

	public String getInaccount() {
		return inaccount;
	}

	public void setInaccount(String inaccount) {
		this.inaccount = inaccount;
	}

	public int getOutaccountbalance() {
		return outaccountbalance;
	}

	public void setOutaccountbalance(int outaccountbalance) {
		this.outaccountbalance = outaccountbalance;
	}

	public int getInqty() {
		return inqty;
	}

	public void setInqty(int inqty) {
		this.inqty = inqty;
	}

	public String getOperateby() {
		return operateby;
	}

	public void setOperateby(String operateby) {
		this.operateby = operateby;
	}

	public String getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(String operatetime) {
		this.operatetime = operatetime;
	}

	public String getOperateip() {
		return operateip;
	}

	public void setOperateip(String operateip) {
		this.operateip = operateip;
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

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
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

	public String getMaxseqid() {
		return maxseqid;
	}

	/**
	 * The value is stored as given without parsing, so a non-numeric string is accepted here.
	 */
	public void setMaxseqid(String maxseqid) {
		this.maxseqid = maxseqid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public double getInamt() {
		return inamt;
	}

	public void setInamt(double inamt) {
		this.inamt = inamt;
	}

	public double getInrate() {
		return inrate;
	}

	public void setInrate(double inrate) {
		this.inrate = inrate;
	}

}
