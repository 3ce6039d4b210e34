/*
 * Mutable record describing one payment type: codes, name, two rates kept as strings, and three
 * one-letter flags. Beside plain accessors, three getters map the flags to display labels; each
 * compares by equals on the constant, so a null or unrecognised flag yields 未知 rather than an
 * exception.
 */
package com.cyvolio.channel.report2014.vo;

public class Income_paytypeinfo {

	private long seqid;// 流水号
	private String paytype;// 支付方式
	private String realpaytype;// 真实支付方式
	private String paytypename;// 支付方式名称
	private String sqlconfigfrom;// 配置SQL来源
	/**
	 * rate and inrealrate are Strings; any arithmetic on them needs parsing by callers.
	 */
	private String rate;// 月汇率
	private String type;// 交易类型
	private String stasticsamtfrom;// 计算金额来源
	private String inrealrate;// 累计汇率

 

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
	 * M gives 人工配置 and S gives 系统生成; matching is case-sensitive, so a lowercase m falls through to
	 * 未知.
	 */
	public String getSqlconfigfromName() {
		if ("M".equals(sqlconfigfrom)) {
			return "人工配置";
		}
		if ("S".equals(sqlconfigfrom)) {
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

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * Maps type A, D and E to 支付, 退款 and 兑现; for example type "D" returns 退款, while null or "B"
	 * returns 未知.
	 */
	public String getTypeName() {
		if ("A".equals(type)) {
			return "支付";
		}
		if ("D".equals(type)) {
			return "退款";
		}
		if ("E".equals(type)) {
			return "兑现";
		}
		return "未知";
	}

	public String getStasticsamtfrom() {
		return stasticsamtfrom;
	}

	public void setStasticsamtfrom(String stasticsamtfrom) {
		this.stasticsamtfrom = stasticsamtfrom;
	}

	/**
	 * Same M and S mapping as getSqlconfigfromName, but read from stasticsamtfrom.
	 */
	public String getStasticsamtfromName() {
		if ("M".equals(stasticsamtfrom)) {
			return "人工配置";
		}
		if ("S".equals(stasticsamtfrom)) {
			return "系统生成";
		}
		return "未知";
	}

	public String getInrealrate() {
		return inrealrate;
	}

	public void setInrealrate(String inrealrate) {
		this.inrealrate = inrealrate;
	}

}
