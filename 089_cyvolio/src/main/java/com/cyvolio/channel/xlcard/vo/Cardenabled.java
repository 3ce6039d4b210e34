/*
 * Carries one record's values as mutable fields, each read and written through its own getter and
 * setter with no checks. It combines card identity, batch and partner references, the enabled by,
 * ip and time group, par, largess and amount values, and the @Extendable fromnum and tonum bounds.
 * Every field is independent, so callers may set them in any order.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table cardenabled (fields marked @Extendable are query or form values, no columns).
 */
public class Cardenabled implements Serializable {
	/**
	 * The UID is fixed at 1L, so data serialized before a field change still loads. A field
	 * missing from that data reads as null or 0 rather than its declared default.
	 */
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String cardno = "";
	private String cardpwd = "";
	private String batchno = "";
	private String copartnerid = "";
	private String makeid = "";
	/**
	 * An int that defaults to 0, so an unset par value cannot be told apart from a zero one.
	 */
	private int parvalue;
	private String applynotecd = "";
	private String cardtypeno = "";
	/**
	 * Both bounds are text. If compared as strings, "9" falls after "10", and nothing here
	 * converts them or checks their order.
	 */
	@Extendable
	private String fromnum = "";
	@Extendable
	private String tonum = "";
	/**
	 * Stored as given, with no date parsing.
	 */
	private String validdate = "";
	private String enabledby = "";
	private String enabledip = "";
	/**
	 * Kept separate from parvalue, and no setter adds the two or checks one against the other.
	 */
	private int largessvalue;
	private String enabledtime = "";
	/**
	 * buyrebaterate and cardamt are binary doubles, so 0.1 + 0.2 yields 0.30000000000000004 when a
	 * caller sums such values.
	 */
	private double buyrebaterate;
	private double cardamt;
	private String serialnum = "";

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

	public String getApplynotecd() {
		return applynotecd;
	}

	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

	public String getCardtypeno() {
		return cardtypeno;
	}

	public void setCardtypeno(String cardtypeno) {
		this.cardtypeno = cardtypeno;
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

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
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

	public int getLargessvalue() {
		return largessvalue;
	}

	public void setLargessvalue(int largessvalue) {
		this.largessvalue = largessvalue;
	}

	public String getEnabledtime() {
		return enabledtime;
	}

	public void setEnabledtime(String enabledtime) {
		this.enabledtime = enabledtime;
	}

	public double getBuyrebaterate() {
		return buyrebaterate;
	}

	public void setBuyrebaterate(double buyrebaterate) {
		this.buyrebaterate = buyrebaterate;
	}

	public double getCardamt() {
		return cardamt;
	}

	public void setCardamt(double cardamt) {
		this.cardamt = cardamt;
	}

	public String getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
	}
}
