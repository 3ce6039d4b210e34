/*
 * Holds one set of values as plain mutable state, each field read and written only through its own
 * getter and setter. No validation, conversion or cross-field rule sits between them, so the order
 * of setter calls never changes the result. The fromdate and todate pair travel in the same object
 * as the stored values and pass through Java serialization with them.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table addthundercurrencytouserlog (fields marked @Extendable are query or form values, no columns).
 */
public class Addthundercurrencytouserlog implements Serializable {
	/**
	 * Fixed at 1L, so data serialized before fields were added or dropped still loads. On load,
	 * field initializers do not run, so a string field missing from the stream comes back null
	 * rather than the empty string.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Zero until set, so a fresh instance cannot be told apart from one whose seqid was set to 0.
	 */
	private long seqid;
	/**
	 * String fields start as the empty string, so a fresh instance returns no null from its
	 * getters. The setters do not check their argument, so a caller can still store null.
	 */
	private String orderid = "";
	private String outaccount = "";
	private String inaccount = "";
	private String usershow = "";
	private String channelno = "";
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	/**
	 * An int, so the largest inqty it can hold is 2,147,483,647. Caller arithmetic that goes past
	 * that wraps to a negative number before it reaches setInqty.
	 */
	private int inqty;
	private String operateby = "";
	private String operateip = "";
	private String operatetime = "";
	private String tradesn = "";
	private String balancedate = "";
	private String inresult = "";
	private String ordermsgcode = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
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

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getChannelno() {
		return channelno;
	}

	public void setChannelno(String channelno) {
		this.channelno = channelno;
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

	public String getOperateip() {
		return operateip;
	}

	public void setOperateip(String operateip) {
		this.operateip = operateip;
	}

	public String getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(String operatetime) {
		this.operatetime = operatetime;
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

	public String getInresult() {
		return inresult;
	}

	public void setInresult(String inresult) {
		this.inresult = inresult;
	}

	public String getOrdermsgcode() {
		return ordermsgcode;
	}

	public void setOrdermsgcode(String ordermsgcode) {
		this.ordermsgcode = ordermsgcode;
	}
}
