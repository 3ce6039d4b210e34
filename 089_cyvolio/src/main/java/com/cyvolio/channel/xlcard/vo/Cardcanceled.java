package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table cardcanceled (fields marked @Extendable are query or form values, no columns).
 */
public class Cardcanceled implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cardno = "";
	private String cardpwd = "";
	private String applynotecd = "";
	private long seqid;
	private String makeid = "";
	private int parvalue;
	private String batchno = "";
	private String copartnerid = "";
	private String cardtypeno = "";
	private String balancedate = "";
	@Extendable
	private String fromnum = "";
	@Extendable
	private String tonum = "";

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
}
