/*
 * Holds one entry of a card freeze/unfreeze log as a plain serializable bean. It repeats the card
 * fields of Copcardfroze but has a type code and generic operate-by/time/IP fields in place of the
 * freeze-specific ones. Each getter returns its field and each setter overwrites it with no
 * checks, so the log type, dates and amounts are whatever the caller stored. It lacks the
 * date-range, applynotecdnew, cancelsession and isapplycancel fields of Copcardfroze; its only
 * @Extendable fields are the serial range bounds.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * String columns default to "" and numbers to zero, except copartnername, cardtypename, fromnum
 * and tonum, which start as null.
 */
public class Copcardfrozelog implements Serializable {
	// columns START
	/**
	 * seqid
	 */
	private long seqid = 0L;
	/**
	 * 渠道卡冻结类型，1卡冻结，2卡解冻
	 */
	private String copcardfrozetype = "";
	/**
	 * 渠道编号
	 */
	private String copartnerid = "";
	/**
	 * 制卡编号
	 */
	private String makeid = "";
	/**
	 * 批次号
	 */
	private String batchno = "";
	/**
	 * 流水号
	 */
	private String serialnum = "";
	/**
	 * 卡号
	 */
	private String cardno = "";
	/**
	 * 卡密
	 */
	private String cardpwd = "";
	/**
	 * 面值(分)
	 */
	private int parvalue;
	/**
	 * 赠值(分)
	 */
	private int largessvalue;
	/**
	 * 有效期，格式yyyymmdd
	 */
	private String validdate = "";
	/**
	 * 启用人
	 */
	private String enabledby = "";
	/**
	 * 启用时间
	 */
	private String enabledtime = "";
	/**
	 * 启用ip
	 */
	private String enabledip = "";
	/**
	 * 操作人
	 */
	private String operateby = "";
	/**
	 * 操作时间
	 */
	private String operatetime = "";
	/**
	 * 操作ip
	 */
	private String operateip = "";
	/**
	 * 渠道编号
	 */
	private String channelno = "";
	/**
	 * 渠道流水号
	 */
	private String tradesn = "";
	/**
	 * 对帐日期，格式yyyymmdd
	 */
	private String balancedate = "";
	/**
	 * 申请单号
	 */
	private String applynotecd = "";
	/**
	 * 卡类型编号，对应Copcardtypeinfo.CARDTYPENO
	 */
	private String cardtypeno = "";
	/**
	 * 买入返利利率
	 */
	private double buyrebaterate;
	/**
	 * 买入金额
	 */
	private double cardamt;
	/**
	 * 渠道名称
	 */
	private String copartnername;
	/**
	 * 卡种名称
	 */
	private String cardtypename;
	/**
	 * 卡范围，序列号起始
	 */
	@Extendable
	private String fromnum;
	/**
	 * 卡范围，序列号终止
	 */
	@Extendable
	private String tonum;

	/**
	 * seqid
	 */
	public long getSeqid() {
		return seqid;
	}

	/**
	 * seqid
	 */
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	/**
	 * 渠道卡冻结类型，1卡冻结，2卡解冻
	 */
	public String getCopcardfrozetype() {
		return copcardfrozetype;
	}

	/**
	 * 渠道卡冻结类型，1卡冻结，2卡解冻
	 */
	public void setCopcardfrozetype(String copcardfrozetype) {
		// The field note gives "1" for a freeze and "2" for an unfreeze, but any string is stored;
		// a new instance holds "", which is neither, until this is called.
		this.copcardfrozetype = copcardfrozetype;
	}

	/**
	 * 渠道编号
	 */
	public String getCopartnerid() {
		return copartnerid;
	}

	/**
	 * 渠道编号
	 */
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	/**
	 * 制卡编号
	 */
	public String getMakeid() {
		return makeid;
	}

	/**
	 * 制卡编号
	 */
	public void setMakeid(String makeid) {
		this.makeid = makeid;
	}

	/**
	 * 批次号
	 */
	public String getBatchno() {
		return batchno;
	}

	/**
	 * 批次号
	 */
	public void setBatchno(String batchno) {
		this.batchno = batchno;
	}

	/**
	 * 流水号
	 */
	public String getSerialnum() {
		return serialnum;
	}

	/**
	 * 流水号
	 */
	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
	}

	/**
	 * 卡号
	 */
	public String getCardno() {
		return cardno;
	}

	/**
	 * 卡号
	 */
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	/**
	 * 卡密
	 */
	public String getCardpwd() {
		return cardpwd;
	}

	/**
	 * 卡密
	 */
	public void setCardpwd(String cardpwd) {
		this.cardpwd = cardpwd;
	}

	/**
	 * 面值(分)
	 */
	public int getParvalue() {
		return parvalue;
	}

	/**
	 * 面值(分)
	 */
	public void setParvalue(int parvalue) {
		// Face value in fen as an int, e.g. 10000 for 100.00, stored without any range check.
		this.parvalue = parvalue;
	}

	/**
	 * 赠值(分)
	 */
	public int getLargessvalue() {
		return largessvalue;
	}

	/**
	 * 赠值(分)
	 */
	public void setLargessvalue(int largessvalue) {
		this.largessvalue = largessvalue;
	}

	/**
	 * 有效期，格式yyyymmdd
	 */
	public String getValiddate() {
		return validdate;
	}

	/**
	 * 有效期，格式yyyymmdd
	 */
	public void setValiddate(String validdate) {
		// Any string is stored; nothing here checks the yyyymmdd format or compares it with
		// enabledtime or operatetime.
		this.validdate = validdate;
	}

	/**
	 * 启用人
	 */
	public String getEnabledby() {
		return enabledby;
	}

	/**
	 * 启用人
	 */
	public void setEnabledby(String enabledby) {
		this.enabledby = enabledby;
	}

	/**
	 * 启用时间
	 */
	public String getEnabledtime() {
		return enabledtime;
	}

	/**
	 * 启用时间
	 */
	public void setEnabledtime(String enabledtime) {
		this.enabledtime = enabledtime;
	}

	/**
	 * 启用ip
	 */
	public String getEnabledip() {
		return enabledip;
	}

	/**
	 * 启用ip
	 */
	public void setEnabledip(String enabledip) {
		this.enabledip = enabledip;
	}

	/**
	 * 操作人
	 */
	public String getOperateby() {
		return operateby;
	}

	/**
	 * 操作人
	 */
	public void setOperateby(String operateby) {
		// operateby, operatetime and operateip stamp whoever performed this entry's action, freeze
		// or unfreeze alike; each is set separately, and nothing here fills them together.
		this.operateby = operateby;
	}

	/**
	 * 操作时间
	 */
	public String getOperatetime() {
		return operatetime;
	}

	/**
	 * 操作时间
	 */
	public void setOperatetime(String operatetime) {
		this.operatetime = operatetime;
	}

	/**
	 * 操作ip
	 */
	public String getOperateip() {
		return operateip;
	}

	/**
	 * 操作ip
	 */
	public void setOperateip(String operateip) {
		this.operateip = operateip;
	}

	/**
	 * 渠道编号
	 */
	public String getChannelno() {
		return channelno;
	}

	/**
	 * 渠道编号
	 */
	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}

	/**
	 * 渠道流水号
	 */
	public String getTradesn() {
		return tradesn;
	}

	/**
	 * 渠道流水号
	 */
	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	/**
	 * 对帐日期，格式yyyymmdd
	 */
	public String getBalancedate() {
		return balancedate;
	}

	/**
	 * 对帐日期，格式yyyymmdd
	 */
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	/**
	 * 申请单号
	 */
	public String getApplynotecd() {
		return applynotecd;
	}

	/**
	 * 申请单号
	 */
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

	/**
	 * 卡类型编号，对应Copcardtypeinfo.CARDTYPENO
	 */
	public String getCardtypeno() {
		return cardtypeno;
	}

	/**
	 * 卡类型编号，对应Copcardtypeinfo.CARDTYPENO
	 */
	public void setCardtypeno(String cardtypeno) {
		this.cardtypeno = cardtypeno;
	}

	/**
	 * 买入返利利率
	 */
	public double getBuyrebaterate() {
		return buyrebaterate;
	}

	/**
	 * 买入返利利率
	 */
	public void setBuyrebaterate(double buyrebaterate) {
		// Stored as a double independent of cardamt and parvalue; no method here computes one from
		// another.
		this.buyrebaterate = buyrebaterate;
	}

	/**
	 * 买入金额
	 */
	public double getCardamt() {
		return cardamt;
	}

	/**
	 * 买入金额
	 */
	public void setCardamt(double cardamt) {
		this.cardamt = cardamt;
	}

	/**
	 * 渠道名称
	 */
	public String getCopartnername() {
		return copartnername;
	}

	/**
	 * 渠道名称
	 */
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	/**
	 * 卡种名称
	 */
	public String getCardtypename() {
		return cardtypename;
	}

	/**
	 * 卡种名称
	 */
	public void setCardtypename(String cardtypename) {
		this.cardtypename = cardtypename;
	}

	/**
	 * 卡范围，序列号起始
	 */
	public String getFromnum() {
		return fromnum;
	}

	/**
	 * 卡范围，序列号起始
	 */
	public void setFromnum(String fromnum) {
		// fromnum and tonum are strings with no ordering or format check; both start as null, so
		// readers must treat null as an unset bound.
		this.fromnum = fromnum;
	}

	/**
	 * 卡范围，序列号终止
	 */
	public String getTonum() {
		return tonum;
	}

	/**
	 * 卡范围，序列号终止
	 */
	public void setTonum(String tonum) {
		this.tonum = tonum;
	}
}
