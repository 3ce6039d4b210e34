/*
 * Holds one notice record as a mutable Serializable bean whose getters and setters read and
 * overwrite each field without checks; text fields start as "" and seqid at 0.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

public class Inform implements Serializable{

	private long seqid;//序号
	private String title="";//标题
	private String content="";//内容
	/**
	 * A free-form String; nothing here changes it when readtime is set, so the two stay in step
	 * only if callers update both.
	 */
	private String informstatus="";//通知状态
	private String informto="";//通知对象
	private String informtime="";//通知时间
	private String readtime = "";//阅读时间
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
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
	public String getInformstatus() {
		return informstatus;
	}
	public void setInformstatus(String informstatus) {
		this.informstatus = informstatus;
	}
	public String getInformto() {
		return informto;
	}
	public void setInformto(String informto) {
		this.informto = informto;
	}
	public String getInformtime() {
		return informtime;
	}
	public void setInformtime(String informtime) {
		this.informtime = informtime;
	}
	public String getReadtime() {
		return readtime;
	}
	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}
}
