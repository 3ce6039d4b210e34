/*
 * Mutable record for a payment type with codes, name, rate and realamtfrom held as strings, plus
 * one label derived from sqlconfigfrom.
 */
package com.cyvolio.channel.report2014.vo;

public class Lei_paytypeinfo {

	private long seqid;// 流水号
	private String paytype;// 支付方式
	private String realpaytype;// 真实支付方式
	private String paytypename;// 支付方式名称
	private String sqlconfigfrom;// 配置SQL来源
	private String rate;// 月汇率
	/**
	 * Held as given; unlike sqlconfigfrom it has no label getter.
	 */
	private String realamtfrom;// 真实金额来源

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setRealpaytype(String realpaytype) {
		this.realpaytype = realpaytype;
	}

	public String getRealpaytype() {
		return realpaytype;
	}

	public void setPaytypename(String paytypename) {
		this.paytypename = paytypename;
	}

	public String getPaytypename() {
		return paytypename;
	}

	public void setSqlconfigfrom(String sqlconfigfrom) {
		this.sqlconfigfrom = sqlconfigfrom;
	}

	public String getSqlconfigfrom() {
		return sqlconfigfrom;
	}
	/**
	 * Returns 人工配置 for M and 系统生成 for S; the constant-first equals makes a null sqlconfigfrom
	 * return 未知 instead of throwing, as does any other value such as a lowercase s.
	 */
	public String getSqlconfigfromName() {
		if("M".equals(sqlconfigfrom)){
			return "人工配置";
		}else if("S".equals(sqlconfigfrom)){
			return "系统生成";
		}
		return "未知";
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getRate() {
		return rate;
	}

	public void setRealamtfrom(String realamtfrom) {
		this.realamtfrom = realamtfrom;
	}

	public String getRealamtfrom() {
		return realamtfrom;
	}

}
