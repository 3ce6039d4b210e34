/*
 * Serializable row holder for a card-making record: identifiers, a start and end card number, a
 * quantity, validity and audit strings, and display names, each reachable through a plain
 * getter/setter pair. Most strings default to "" and numbers to 0, but copartnername and
 * cardtypename have no initializer and stay null until set. Nothing links the fields to each
 * other, so callers must keep them consistent themselves.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**
* TableName:Makecard
*/
public class Makecard implements Serializable {
	
	/**
	 * Pinned at 1L; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	//正常查询字段
	private long seqid = 0; // 序列号
	private String cardtypeno = ""; // 充值类型
	private String makeid = ""; // 制卡单据号
	private String batchno = ""; // 批次号
	private String parno = ""; // 面额编号
	/**
	 * Has neither an initializer nor a comment; it is an int that reads 0 until set, with no sign
	 * or range check.
	 */
	private int largessvalue;
	/**
	 * Start and end card numbers are kept as strings, so leading zeros survive, but any ordering
	 * of them is text order unless a caller parses them.
	 */
	private String fromnum = ""; // 开始卡号
	private String tonum = ""; // 结束卡号
	/**
	 * Stored independently of fromnum/tonum; setCardqty neither recomputes it nor checks it
	 * against that range.
	 */
	private int cardqty; // 卡量
	private String validdate = ""; // 有效期
	private String makeby = ""; // 制卡人
	private String maketime = ""; // 制卡时间
	private String editby = ""; // 编辑人
	private String edittime = ""; // 编辑时间
	private String remark = ""; // 备注
	private String channelno = ""; // 渠道编号
	private String tradesn = ""; //返佣编号
	private String balancedate = "";// 清算日期
	private String copartnerid = "";// 合作商编号
	/**
	 * Left null by default, unlike the neighbouring string fields, so readers must handle null.
	 */
	private String copartnername;// 合作商名称
	/**
	 * Int value held alongside the string parno; neither setter updates the other.
	 */
	private int parvalue;// 充值面额
	private String cardtypename;//充值类型名称

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getCardtypeno() {
		return cardtypeno;
	}

	public void setCardtypeno(String cardtypeno) {
		this.cardtypeno = cardtypeno;
	}

	public String getMakeid() {
		return makeid;
	}

	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	public String getParno() {
		return parno;
	}

	public void setParno(String parno) {
		this.parno = parno;
	}

	public int getLargessvalue() {
		return largessvalue;
	}

	public void setLargessvalue(int largessvalue) {
		this.largessvalue = largessvalue;
	}

	public String getFromnum() {
		return fromnum;
	}

	public void setFromnum(String fromnum) {
		this.fromnum = fromnum;
	}

	public String getTonum() {
		return tonum;
	}

	public void setTonum(String tonum) {
		this.tonum = tonum;
	}

	public int getCardqty() {
		return cardqty;
	}

	public void setCardqty(int cardqty) {
		this.cardqty = cardqty;
	}

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}

	public String getMakeby() {
		return makeby;
	}

	public void setMakeby(String makeby) {
		this.makeby = makeby;
	}

	public String getMaketime() {
		return maketime;
	}

	public void setMaketime(String maketime) {
		this.maketime = maketime;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getChannelno() {
		return channelno;
	}

	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}

	public String getTradesn() {
		return tradesn;
	}

	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	public int getParvalue() {
		return parvalue;
	}

	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}

	public String getCardtypename() {
		return cardtypename;
	}

	public void setCardtypename(String cardtypename) {
		this.cardtypename = cardtypename;
	}

	/**
	 * Static, so bean introspection skips it and it adds no instance property; it only exposes the
	 * constant above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	//非正常查询字段
	private String applynotecd= "";

	/**
	 * Declared after the other accessors but serialized and handled like any other field; it
	 * defaults to "".
	 */
	public String getApplynotecd() {
		return applynotecd;
	}

	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

}
