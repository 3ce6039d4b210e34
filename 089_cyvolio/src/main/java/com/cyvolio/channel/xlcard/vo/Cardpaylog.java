/*
 * Carries one record of card, payer, channel and result values as a serializable bean. Each of its
 * eleven instance fields has a plain getter and setter. String fields start as "" and seqid starts
 * at 0. Setters store arguments unchanged, so a null passed in replaces the empty default.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table cardpaylog (fields marked @Extendable are query or form values, no columns).
 */
public class Cardpaylog implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * seqid is a primitive long that reads 0 until set, the same as an explicit zero.
	 */
	private long seqid;
	private String payedby = "";
	private String usershow = "";
	private String cardno = "";
	private String cardpwd = "";
	private String copartnerid = "";
	private String channelno = "";
	/**
	 * payedtime is held as text, so ordering or range checks on it depend on the caller's string
	 * format, not on date values.
	 */
	private String payedtime = "";
	private String payedip = "";
	private String gameid = "";
	/**
	 * payresult is free text; no set of allowed values is enforced here.
	 */
	private String payresult = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getPayedby() {
		return payedby;
	}

	public void setPayedby(String payedby) {
		this.payedby = payedby;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getCardpwd() {
		return cardpwd;
	}

	public void setCardpwd(String cardpwd) {
		this.cardpwd = cardpwd;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getChannelno() {
		return channelno;
	}

	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}

	public String getPayedtime() {
		return payedtime;
	}

	public void setPayedtime(String payedtime) {
		this.payedtime = payedtime;
	}

	public String getPayedip() {
		return payedip;
	}

	public void setPayedip(String payedip) {
		this.payedip = payedip;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getPayresult() {
		return payresult;
	}

	public void setPayresult(String payresult) {
		this.payresult = payresult;
	}
}
