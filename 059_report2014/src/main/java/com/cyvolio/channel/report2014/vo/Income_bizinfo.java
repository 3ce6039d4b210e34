/*
 * Plain mutable holder of three values, a numeric seqid plus string bizno and bizname, each read
 * and written only through its own getter and setter.
 */
package com.cyvolio.channel.report2014.vo;

public class Income_bizinfo {

	private long seqid;// 流水号
	private String bizno;// 业务码
	private String bizname;// 业务名称

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getBizno() {
		return bizno;
	}

	public void setBizname(String bizname) {
		this.bizname = bizname;
	}

	public String getBizname() {
		return bizname;
	}

}
