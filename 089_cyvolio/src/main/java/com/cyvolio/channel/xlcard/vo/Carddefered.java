/*
 * Holds one record's values in mutable fields, each behind its own getter and setter with nothing
 * in between. It keeps both newvaliddate and validdate, together with card, batch and partner
 * identity, amounts, and the defered and enabled groups of by, time and ip values. The @Extendable
 * fromdate and todate pair rides along with them, and no field is computed from another.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table carddefered (fields marked @Extendable are query or form values, no columns).
 */
public class Carddefered implements Serializable {
	/**
	 * The UID stays at 1L, so data serialized before a field change still loads. A string field
	 * missing from that data is null after loading, not empty.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * deferedby, deferedtime and deferedip are set independently of each other and of the enabled
	 * group below.
	 */
	private String deferedby = "";
	private String deferedtime = "";
	private String deferedip = "";
	/**
	 * newvaliddate and validdate further down are separate fields, and setting one never changes
	 * the other. A caller comparing them reads whatever each was last set to.
	 */
	private String newvaliddate = "";
	/**
	 * Zero until set, and no sequence is drawn here.
	 */
	private long seqid;
	private String cardno = "";
	private String makeid = "";
	/**
	 * parvalue and largessvalue are ints, capped at 2,147,483,647.
	 */
	private int parvalue;
	private String batchno = "";
	private String cardpwd = "";
	private String copartnerid = "";
	private String cardtypeno = "";
	/**
	 * Text bounds with no parsing or ordering check.
	 */
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	private String applynotecd = "";
	/**
	 * buyrebaterate and cardamt are doubles with no range check, and neither is derived from
	 * parvalue.
	 */
	private double buyrebaterate;
	private double cardamt;
	private String enabledby = "";
	private String enabledip = "";
	private String enabledtime = "";
	private int largessvalue;
	private String serialnum = "";
	private String validdate = "";

	public String getDeferedby() {
		return deferedby;
	}

	public void setDeferedby(String deferedby) {
		this.deferedby = deferedby;
	}

	public String getDeferedtime() {
		return deferedtime;
	}

	public void setDeferedtime(String deferedtime) {
		this.deferedtime = deferedtime;
	}

	public String getDeferedip() {
		return deferedip;
	}

	public void setDeferedip(String deferedip) {
		this.deferedip = deferedip;
	}

	public String getNewvaliddate() {
		return newvaliddate;
	}

	public void setNewvaliddate(String newvaliddate) {
		// Stores the new date as text with no check that it differs from validdate or comes after
		// it.
		this.newvaliddate = newvaliddate;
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

	public String getApplynotecd() {
		return applynotecd;
	}

	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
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

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
}
