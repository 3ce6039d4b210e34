/*
 * Carries one record's values as independent mutable fields with getters and setters and no logic.
 * Alongside card, batch, partner and channel identity it holds three separate int values, the
 * payed and freeze groups of by, time and ip, a second channel field, and the @Extendable date
 * bounds and maxseqid. No setter computes or checks any other field, so the caller alone keeps the
 * values consistent.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table cardpayed (fields marked @Extendable are query or form values, no columns).
 */
public class Cardpayed implements Serializable {
	/**
	 * Held at 1L, so older serialized data still loads. Fields that data lacks become null or 0
	 * rather than the declared defaults.
	 */
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String cardno = "";
	private String tradesn = "";
	private String makeid = "";
	/**
	 * parvalue, promotionvalue and payedvalue are separate ints, and no setter derives one from
	 * the others. With parvalue 100 and promotionvalue 10, payedvalue still holds whatever was
	 * last set, 0 by default.
	 */
	private int parvalue;
	private String batchno = "";
	private String payedby = "";
	private String usershow = "";
	private String cardpwd = "";
	private String copartnerid = "";
	private String channelno = "";
	private String balancedate = "";
	private String cardtypeno = "";
	/**
	 * Text bounds, never parsed or ordered here.
	 */
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	private String gameid = "";
	/**
	 * Text while seqid is a long, and nothing converts between them. The default empty string
	 * makes Long.parseLong throw NumberFormatException, so a caller parsing maxseqid must handle
	 * that case.
	 */
	@Extendable
	private String maxseqid = "";
	private int promotionvalue;
	/**
	 * Free text kept apart from promotionvalue, and setting either leaves the other untouched.
	 */
	private String promotiondesc = "";
	private int payedvalue;
	private String payedtime = "";
	private String payedip = "";
	/**
	 * freezeby, freezetime and freezeip are set independently of each other and of the payed group
	 * above.
	 */
	private String freezeby = "";
	private String freezetime = "";
	private String freezeip = "";
	/**
	 * Held apart from channelno. The two are set and read independently, and neither falls back to
	 * the other when empty.
	 */
	private String extChannelno = "";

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

	public String getTradesn() {
		return tradesn;
	}

	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	public int getParvalue() {
		return parvalue;
	}

	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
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

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getCardtypeno() {
		return cardtypeno;
	}

	public void setCardtypeno(String cardtypeno) {
		this.cardtypeno = cardtypeno;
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

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getMaxseqid() {
		return maxseqid;
	}

	public void setMaxseqid(String maxseqid) {
		this.maxseqid = maxseqid;
	}

	public int getPromotionvalue() {
		return promotionvalue;
	}

	public void setPromotionvalue(int promotionvalue) {
		this.promotionvalue = promotionvalue;
	}

	public String getPromotiondesc() {
		return promotiondesc;
	}

	public void setPromotiondesc(String promotiondesc) {
		this.promotiondesc = promotiondesc;
	}

	public int getPayedvalue() {
		return payedvalue;
	}

	public void setPayedvalue(int payedvalue) {
		this.payedvalue = payedvalue;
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

	public String getFreezeby() {
		return freezeby;
	}

	public void setFreezeby(String freezeby) {
		this.freezeby = freezeby;
	}

	public String getFreezetime() {
		return freezetime;
	}

	public void setFreezetime(String freezetime) {
		this.freezetime = freezetime;
	}

	public String getFreezeip() {
		return freezeip;
	}

	public void setFreezeip(String freezeip) {
		this.freezeip = freezeip;
	}

	public String getExtChannelno() {
		return extChannelno;
	}

	public void setExtChannelno(String extChannelno) {
		this.extChannelno = extChannelno;
	}
}
