/*
 * Holds one row of the payment-type remark table as a mutable bean with a getter and setter per
 * column.
 */
package com.cyvolio.channel.channelreport.vo;

/**
 * 收入报表支付方式备注（income_paytyperemark 一行）
 */
public class IncomePaytypeRemark {

	/**
	 * The fields are wrapper or String types, so a missing column value stays null.
	 */
	private Integer seqid;
	private String paytypeCode;
	private String remark;

	public Integer getSeqid() {
		return seqid;
	}

	public void setSeqid(Integer seqid) {
		this.seqid = seqid;
	}

	public String getPaytypeCode() {
		return paytypeCode;
	}

	public void setPaytypeCode(String paytypeCode) {
		this.paytypeCode = paytypeCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
