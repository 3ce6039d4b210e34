/*
 * Serializable bean pairing a channel number and name with seqid and edit details, each behind a
 * plain getter and setter with no checks.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
 * Row of table channels (fields marked @Extendable are query or form values, no columns).
 */
public class Channels implements Serializable {
	private static final long serialVersionUID = 1L;

	private String channelno = "";
	private long seqid;
	private String channelname = "";
	private String editby = "";
	/**
	 * edittime is plain text, not a date type, so its format is whatever the caller sets.
	 */
	private String edittime = "";

	public String getChannelno() {
		return channelno;
	}

	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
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
}
