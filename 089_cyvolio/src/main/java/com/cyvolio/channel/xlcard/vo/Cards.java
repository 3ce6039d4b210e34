/*
 * Holds one card record as a mutable serializable bean whose getter and setter pairs read and
 * write each field directly, with no checks, conversions or derived values. The fields are
 * independent, so they may be set in any order.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Serializable value holder for one card record. String fields start as "" and numbers as 0, so
 * getters return no null until a setter stores one.
 */
public class Cards implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * seqid is a primitive long, so an unset id reads 0 and can never be null.
     */
    private long seqid = 0;
    private String copartnerid ="";
    private String batchno ="";
    private String serialnum ="";
    private String makeid ="";
    private String cardno ="";
    private String cardpwd ="";
    /**
     * parvalue and largessvalue have no initializer, but as ints they still read 0 until set.
     */
    private int parvalue ;
    private int largessvalue;
    /**
     * The date is kept as a plain string, and no format is checked here.
     */
    private String validdate ="";  
    private String applynotecd ="";
    private String cardtypeno ="";
    /**
     * Amount and rate are binary doubles, so decimal values such as 0.1 are held only
     * approximately.
     */
    private double cardamt;
    private double buyrebaterate;
    
    /**
     * The four Extendable fields have no initializer, so unlike the fields above, their getters
     * return null until a setter runs.
     */
    @Extendable
    private String copartnername;
    @Extendable
    private String cardtypename;
    @Extendable
    private String fromnum;
    @Extendable
    private String tonum;
	/**
	 * Each getter returns the field as stored, and each setter overwrites it without validation,
	 * so passing null to a String setter stores null.
	 */
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getCopartnerid() {
		return copartnerid;
	}
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}
	public String getBatchno() {
		return batchno;
	}
	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}
	public String getSerialnum() {
		return serialnum;
	}
	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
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
	public String getCardpwd() {
		return cardpwd;
	}
	/**
	 * The card password is stored and returned exactly as the caller passes it, with no
	 * transformation in this class.
	 */
	public void setCardpwd(String cardpwd) {
		this.cardpwd = cardpwd;
	}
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
	public String getValiddate() {
		return validdate;
	}
	public void setValiddate(String validdate) {
		this.validdate = validdate;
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
	public double getCardamt() {
		return cardamt;
	}
	/**
	 * The amount is stored as given, with no rounding.
	 */
	public void setCardamt(double cardamt) {
		this.cardamt = cardamt;
	}
	public double getBuyrebaterate() {
		return buyrebaterate;
	}
	public void setBuyrebaterate(double buyrebaterate) {
		this.buyrebaterate = buyrebaterate;
	}
	public String getCopartnername() {
		return copartnername;
	}
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
	/**
	 * Static accessor for the serialization constant, which returns 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCardtypename() {
		return cardtypename;
	}
	public void setCardtypename(String cardtypename) {
		this.cardtypename = cardtypename;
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
	/**
	 * fromnum and tonum are set separately, and nothing checks how the two bounds relate.
	 */
	public void setTonum(String tonum) {
		this.tonum = tonum;
	}
}
