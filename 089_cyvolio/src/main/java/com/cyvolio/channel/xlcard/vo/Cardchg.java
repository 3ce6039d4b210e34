package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table cardchg (fields marked @Extendable are query or form values, no columns). The card range of the
 * enable, freeze and validity screens (copied onto Cards, Cardenabled and Copcardfroze as their filter): partner,
 * make, batch, card number, type, par value, serial numbers from and to.
 */
public class Cardchg implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String status = "";
	private String validdate = "";
	private String copartnerid = "";
	private String makeid = "";
	private String batchno = "";
	private String cardno = "";
	private String cardtypeno = "";
	private String fromnum = "";
	private String tonum = "";
	private int parvalue;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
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

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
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

	public int getParvalue() {
		return parvalue;
	}

	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}
}
