/*
 * Mutable record holding a reportsql string for a bizno and paytype pair, with a type string
 * alongside; its accessors store and return each value unchanged.
 */
package com.cyvolio.channel.report2014.vo;

public class Income_mansql {

	private long seqid;// 流水号
	private String bizno;// 业务类型
	private String paytype;// 支付方式
	/**
	 * Held as raw text; nothing here checks or runs it.
	 */
	private String reportsql;// SQL
	private String type;// 类型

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

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setReportsql(String reportsql) {
		this.reportsql = reportsql;
	}

	public String getReportsql() {
		return reportsql;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
