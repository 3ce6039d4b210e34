/*
 * Holds one user message as bean properties, with the user given by xunleiid and usershow and the
 * type, title, content and time all kept as text. ShopScreensTest stores one through
 * IFacade.insertMyinforms and finds it again by its title, apostrophe included.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * Message to a user (myinforms).
 */
public class Myinforms implements Serializable {

	private long seqid;
	private String xunleiid = "";
	private String usershow = "";
	private String informtype = "";
	/**
	 * The title also serves as a search key: a query Myinforms with only its title set is expected
	 * to find exactly the row stored with that title.
	 */
	private String title = "";
	private String content = "";
	private String informtime = "";
	private String remark = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getXunleiid() {
		return xunleiid;
	}

	public void setXunleiid(String xunleiid) {
		this.xunleiid = xunleiid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getInformtype() {
		return informtype;
	}

	public void setInformtype(String informtype) {
		this.informtype = informtype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInformtime() {
		return informtime;
	}

	public void setInformtime(String informtime) {
		this.informtime = informtime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
