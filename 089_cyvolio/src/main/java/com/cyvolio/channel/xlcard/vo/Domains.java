/*
 * Serializable bean holding a domain number and name, flat and page numbers, seqid and edit
 * details, plus a separate domainnamelike value. Every field has a plain getter and setter with no
 * checks, and Strings start as "".
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Row of table domains (fields marked @Extendable are query or form values, no columns).
 */
public class Domains implements Serializable {
	private static final long serialVersionUID = 1L;

	private String domainno = "";
	private String flatno = "";
	/**
	 * pageno is a String, so numeric paging needs a parse. Its "" default makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private String pageno = "";
	@Extendable
	private String domainnamelike = "";
	private String domainname = "";
	private long seqid;
	private String editby = "";
	private String edittime = "";

	public String getDomainno() {
		return domainno;
	}

	public void setDomainno(String domainno) {
		this.domainno = domainno;
	}

	public String getFlatno() {
		return flatno;
	}

	public void setFlatno(String flatno) {
		this.flatno = flatno;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public String getDomainnamelike() {
		return domainnamelike;
	}

	public void setDomainnamelike(String domainnamelike) {
		this.domainnamelike = domainnamelike;
	}

	public String getDomainname() {
		return domainname;
	}

	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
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
