/*
 * Holds one CD-key batch as plain properties, together with an uploaded file. The accessors store
 * and return their values with no checks.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class Bncdkeyinfo {

	private long seqid;
	private String cdkeyno;
	private String cdkeyname;
	/** The keys of the batch in all, and those given out. */
	private int cdkeycntall;
	/**
	 * Both counts are primitive ints that start at 0, and no member keeps cdkeycntused at or below
	 * cdkeycntall.
	 */
	private int cdkeycntused;
	private String inputby;
	/**
	 * inputtime and edittime are strings with no parsing, so any format the caller sets is kept.
	 */
	private String inputtime;
	private String editby;
	private String edittime;
	private String remark;
	@Extendable
	private String orcdkeyname;
	/** The uploaded keys of an import, one a line. */
	@Extendable
	private UploadedFile cdkeyfile;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getCdkeyno() {
		return cdkeyno;
	}

	public void setCdkeyno(String cdkeyno) {
		this.cdkeyno = cdkeyno;
	}

	public String getCdkeyname() {
		return cdkeyname;
	}

	public void setCdkeyname(String cdkeyname) {
		this.cdkeyname = cdkeyname;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOrcdkeyname() {
		return orcdkeyname;
	}

	public void setOrcdkeyname(String orcdkeyname) {
		this.orcdkeyname = orcdkeyname;
	}

	/**
	 * Returns the very UploadedFile reference passed to setCdkeyfile, or null if none was set.
	 */
	public UploadedFile getCdkeyfile() {
		return cdkeyfile;
	}

	public void setCdkeyfile(UploadedFile cdkeyfile) {
		this.cdkeyfile = cdkeyfile;
	}

	public int getCdkeycntall() {
		return cdkeycntall;
	}

	public void setCdkeycntall(int cdkeycntall) {
		this.cdkeycntall = cdkeycntall;
	}

	public int getCdkeycntused() {
		return cdkeycntused;
	}

	public void setCdkeycntused(int cdkeycntused) {
		this.cdkeycntused = cdkeycntused;
	}
}
