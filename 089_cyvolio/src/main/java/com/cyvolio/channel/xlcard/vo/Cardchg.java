package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table cardchg (fields marked @Extendable are query or form values, no columns).
 */
public class Cardchg implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String status = "";
	private String validdate = "";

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
}
