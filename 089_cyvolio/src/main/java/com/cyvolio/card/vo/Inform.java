/*
 * Serializable value holder for one record: a long seqid plus six text fields, each behind a plain
 * getter and setter. Every text field starts as an empty string, so a new instance reads back ""
 * rather than null until a setter runs. Setters store whatever they are given, null included, with
 * no checks.
 */
package com.cyvolio.card.vo;

import java.io.Serializable;

public class Inform implements Serializable {
	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long seqid;
	private String title = "";
	private String content = "";
	private String informstatus = "";
	private String informto = "";
	/**
	 * Both time fields are free text; nothing here parses them or keeps readtime later than
	 * informtime.
	 */
	private String informtime = "";
	private String readtime = "";
	/**
	 * @uml.property  name="seqid"
	 */
	public long getSeqid() {
		return seqid;
	}
	/**
	 * @uml.property  name="seqid"
	 */
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	/**
	 * @uml.property  name="title"
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @uml.property  name="title"
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @uml.property  name="content"
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @uml.property  name="content"
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @uml.property  name="informstatus"
	 */
	public String getInformstatus() {
		return informstatus;
	}
	/**
	 * @uml.property  name="informstatus"
	 */
	public void setInformstatus(String informstatus) {
		this.informstatus = informstatus;
	}
	/**
	 * @uml.property  name="informto"
	 */
	public String getInformto() {
		return informto;
	}
	/**
	 * @uml.property  name="informto"
	 */
	public void setInformto(String informto) {
		this.informto = informto;
	}
	/**
	 * @uml.property  name="informtime"
	 */
	public String getInformtime() {
		return informtime;
	}
	/**
	 * @uml.property  name="informtime"
	 */
	public void setInformtime(String informtime) {
		this.informtime = informtime;
	}
	/**
	 * @uml.property  name="readtime"
	 */
	public String getReadtime() {
		return readtime;
	}
	/**
	 * @uml.property  name="readtime"
	 */
	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}
}
