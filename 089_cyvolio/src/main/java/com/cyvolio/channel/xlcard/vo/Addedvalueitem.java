/*
 * Plain serialisable holder with one getter and one setter per field and no logic.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table addedvalueitem (fields marked @Extendable are query or form values, no columns).
 */
public class Addedvalueitem implements Serializable {
	/**
	 * Fixed at 1, so serialised instances still pass the class check after fields change, until
	 * this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The String fields start as empty strings, not null, so a new instance reads "" until set,
	 * while seqid starts at 0. A setter can still store null.
	 */
	private String editBy = "";
	private String editTime = "";
	private String inUse = "";
	private long seqid;
	private String serviceno = "";

	public String getEditBy() {
		return editBy;
	}

	public void setEditBy(String editBy) {
		this.editBy = editBy;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public String getInUse() {
		return inUse;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getServiceno() {
		return serviceno;
	}

	public void setServiceno(String serviceno) {
		this.serviceno = serviceno;
	}
}
