/*
 * Carries one record's values as independent mutable fields with getters and setters and no logic.
 * Card identity fields, par and amount values, the batch and partner references, and three
 * separate groups of by, ip and time values all sit side by side. The @Extendable fromnum and
 * tonum bounds travel with the stored fields, and no setter derives or checks one field from
 * another.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table cardcanceled (fields marked @Extendable are query or form values, no columns).
 */
public class Cardcanceled implements Serializable {
	/**
	 * The UID is fixed, so serialized data from before a field change still loads. Any field that
	 * data lacks comes back as null or 0, not as the empty-string default.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Text with no format check. The empty default is indistinguishable from a cardno explicitly
	 * set to the empty string.
	 */
	private String cardno = "";
	private String cardpwd = "";
	private String applynotecd = "";
	private long seqid;
	private String makeid = "";
	/**
	 * parvalue is an int while cardamt below is a double, and no setter links them. Changing
	 * parvalue leaves cardamt and largessvalue exactly as they were.
	 */
	private int parvalue;
	private String batchno = "";
	private String copartnerid = "";
	private String cardtypeno = "";
	private String balancedate = "";
	/**
	 * Range bounds kept as text. If they are compared as strings, "9" sorts after "10", and
	 * nothing here converts them or checks that fromnum is not above tonum.
	 */
	@Extendable
	private String fromnum = "";
	@Extendable
	private String tonum = "";
	/**
	 * Any double is accepted, with no range check.
	 */
	private double buyrebaterate;
	/**
	 * The cancel, enabled and froze fields form three groups of by, ip and time values. Each field
	 * is set on its own, so a bean can carry any mix of them filled or empty.
	 */
	private String cancelby = "";
	private String cancelip = "";
	private String canceltime = "";
	/**
	 * A binary double, so fractional amounts such as 0.1 are held only approximately.
	 */
	private double cardamt;
	private String channelno = "";
	private String enabledby = "";
	private String enabledip = "";
	private String enabledtime = "";
	private String frozeby = "";
	private String frozeip = "";
	private String frozetime = "";
	private int largessvalue;
	private String serialnum = "";
	private String tradesn = "";
	/**
	 * Plain text, and setValiddate stores whatever string it receives.
	 */
	private String validdate = "";

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getCardpwd() {
		return cardpwd;
	}

	/**
	 * Stores the value unchanged, with no trimming or masking, and getCardpwd returns exactly that
	 * string.
	 */
	public void setCardpwd(String cardpwd) {
		this.cardpwd = cardpwd;
	}

	public String getApplynotecd() {
		return applynotecd;
	}

	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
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

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getFromnum() {
		return fromnum;
	}

	public void setFromnum(String fromnum) {
		this.fromnum = fromnum;
	}

	public String getTonum() {
		return tonum;
	}

	public void setTonum(String tonum) {
		this.tonum = tonum;
	}

	public double getBuyrebaterate() {
		return buyrebaterate;
	}

	public void setBuyrebaterate(double buyrebaterate) {
		this.buyrebaterate = buyrebaterate;
	}

	public String getCancelby() {
		return cancelby;
	}

	public void setCancelby(String cancelby) {
		this.cancelby = cancelby;
	}

	public String getCancelip() {
		return cancelip;
	}

	public void setCancelip(String cancelip) {
		this.cancelip = cancelip;
	}

	public String getCanceltime() {
		return canceltime;
	}

	public void setCanceltime(String canceltime) {
		this.canceltime = canceltime;
	}

	public double getCardamt() {
		return cardamt;
	}

	public void setCardamt(double cardamt) {
		this.cardamt = cardamt;
	}

	public String getChannelno() {
		return channelno;
	}

	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}

	public String getEnabledby() {
		return enabledby;
	}

	public void setEnabledby(String enabledby) {
		this.enabledby = enabledby;
	}

	public String getEnabledip() {
		return enabledip;
	}

	public void setEnabledip(String enabledip) {
		this.enabledip = enabledip;
	}

	public String getEnabledtime() {
		return enabledtime;
	}

	public void setEnabledtime(String enabledtime) {
		this.enabledtime = enabledtime;
	}

	public String getFrozeby() {
		return frozeby;
	}

	public void setFrozeby(String frozeby) {
		this.frozeby = frozeby;
	}

	public String getFrozeip() {
		return frozeip;
	}

	public void setFrozeip(String frozeip) {
		this.frozeip = frozeip;
	}

	public String getFrozetime() {
		return frozetime;
	}

	public void setFrozetime(String frozetime) {
		this.frozetime = frozetime;
	}

	public int getLargessvalue() {
		return largessvalue;
	}

	public void setLargessvalue(int largessvalue) {
		this.largessvalue = largessvalue;
	}

	public String getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
	}

	public String getTradesn() {
		return tradesn;
	}

	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
}
