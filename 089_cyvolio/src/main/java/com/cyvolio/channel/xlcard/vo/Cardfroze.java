/*
 * Holds one record's values in mutable fields reached only through getters and setters, with no
 * checks or derived values. It groups par and largess counts, card, make, batch, partner and type
 * identity, and the freeze by, ip and time values. No field here carries @Extendable, so every
 * field belongs with the stored values.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table cardfroze (fields marked @Extendable are query or form values, no columns).
 */
public class Cardfroze implements Serializable {
	/**
	 * The fixed UID lets older serialized data load. Fields missing from that data come back null
	 * or 0, not as the empty-string defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both are ints. A sum such as parvalue + largessvalue computed by a caller wraps to a
	 * negative value past 2,147,483,647.
	 */
	private int parvalue;
	private int largessvalue;
	/**
	 * A long that defaults to 0, which is also what an unset seqid reads as.
	 */
	private long seqid;
	private String cardno = "";
	private String cardpwd = "";
	private String gameid = "";
	private String makeid = "";
	private String batchno = "";
	private String balancedate = "";
	private String copartnerid = "";
	private String cardtypeno = "";
	/**
	 * freezeby, freezeip and freezetime are each set on their own, so any of them may stay empty
	 * while the others are filled.
	 */
	private String freezeby = "";
	private String freezeip = "";
	private String freezetime = "";
	private String channelno = "";
	/**
	 * Plain text, stored as passed, with no format check.
	 */
	private String tradesn = "";

	public int getParvalue() {
		return parvalue;
	}

	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}

	public int getLargessvalue() {
		return largessvalue;
	}

	public void setLargessvalue(int largessvalue) {
		this.largessvalue = largessvalue;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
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

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getCardtypeno() {
		return cardtypeno;
	}

	public void setCardtypeno(String cardtypeno) {
		this.cardtypeno = cardtypeno;
	}

	public String getFreezeby() {
		return freezeby;
	}

	public void setFreezeby(String freezeby) {
		this.freezeby = freezeby;
	}

	public String getFreezeip() {
		return freezeip;
	}

	public void setFreezeip(String freezeip) {
		this.freezeip = freezeip;
	}

	public String getFreezetime() {
		return freezetime;
	}

	public void setFreezetime(String freezetime) {
		this.freezetime = freezetime;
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
}
