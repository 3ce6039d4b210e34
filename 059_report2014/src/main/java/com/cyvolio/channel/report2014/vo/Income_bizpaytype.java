/*
 * Mutable record pairing a bizcode with a paytypecode, with a status int, an updatetime string and
 * two display names, all moved in and out by plain accessors.
 */
package com.cyvolio.channel.report2014.vo;

import com.cyvolio.common.util.Extendable;

public class Income_bizpaytype {

	private long seqid;// 流水号
	private String bizcode;// 业务码
	private String paytypecode;// 支付方式编码
	/**
	 * Primitive int, so a record whose status was never set reads 0.
	 */
	private int status;// 状态
	/**
	 * Kept as a String; no date parsing or format check happens here.
	 */
	private String updatetime;// 更新时间
	/**
	 * bizname and paytypename carry the Extendable marker, unlike the other fields; their
	 * accessors are plain and do nothing to fill them.
	 */
	@Extendable
	private String bizname;


	@Extendable
	private String paytypename;

	public String getBizname() {
		return bizname;
	}

	public void setBizname(String bizname) {
		this.bizname = bizname;
	}

	public String getPaytypename() {
		return paytypename;
	}

	public void setPaytypename(String paytypename) {
		this.paytypename = paytypename;
	}

	



	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setBizcode(String bizcode) {
		this.bizcode = bizcode;
	}

	public String getBizcode() {
		return bizcode;
	}

	public void setPaytypecode(String paytypecode) {
		this.paytypecode = paytypecode;
	}

	public String getPaytypecode() {
		return paytypecode;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

}
