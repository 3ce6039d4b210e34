package com.cyvolio.channel.report2014.vo;

/**
 * A row of lei_mansql: the hand-written report SQL of a Lei pay type.
 */
public class LeiManSQL {

	private long seqid;// 流水号
	private String paytype;// 支付方式
	private String reportsql;// SQL

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getReportsql() {
		return reportsql;
	}

	public void setReportsql(String reportsql) {
		this.reportsql = reportsql;
	}
}
