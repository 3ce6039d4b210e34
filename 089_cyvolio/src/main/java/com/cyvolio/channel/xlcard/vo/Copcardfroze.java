/*
 * Carries one frozen-card record as a plain bean. It holds the card's identity (channel, make,
 * batch, serial, number, password), its value in fen, its validity, who enabled and who froze it
 * with time and IP, channel trade and reconciliation data, and buy-side amounts. Every field is
 * read and written only through its getter and setter, with no validation, conversion or
 * cross-field logic, so rules such as the yyyymmdd formats are up to callers. The @Extendable
 * serial range and date range sit beside the record columns and are set independently of them, and
 * no call order is required.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Most String fields start as "" so a fresh instance returns empty strings. isapplycancel,
 * copartnername, cardtypename, fromnum, tonum, fromdate and todate have no initializer and return
 * null until set, so code that calls methods on their values must handle null.
 */
public class Copcardfroze implements Serializable {

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	// columns START
	/**
	 * seqid
	 */
	private long seqid = 0L;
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
	 * 冻结人
	 */
	private String frozeby = "";
	/**
	 * 冻结时间
	 */
	private String frozetime = "";
	/**
	 * 冻结ip
	 */
	private String frozeip = "";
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
	 * 申请单号新 是激活激活码或订单
	 */
	private String applynotecdnew = "";
	/**
	 * 取消会话
	 */
	private String cancelsession = "";
	/**
	 * 是否申请解冻,y是，n否
	 */
	private String isapplycancel;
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
	 * fromdate and todate are free-form strings; nothing here checks that fromdate precedes todate
	 * or that either parses as a date.
	 */
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;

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
		// seqid defaults to 0L, so a record with no id assigned yet reports 0.
		this.seqid = seqid;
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
		// The card password is held as a plain String and returned unchanged by its getter; the
		// field is not transient, so serializing this object includes it with the other fields.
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
		// Stores the face value exactly as given in fen, e.g. 5000 for 50.00; zero or negative
		// values are accepted unchanged.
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
		// Kept apart from parvalue and never added to it here; a total such as 5000 face plus 500
		// bonus = 5500 fen is left to the caller.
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
		// Accepts any string; a value not in yyyymmdd, or the default "", is stored as is.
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
	 * 冻结人
	 */
	public String getFrozeby() {
		return frozeby;
	}

	/**
	 * 冻结人
	 */
	public void setFrozeby(String frozeby) {
		this.frozeby = frozeby;
	}

	/**
	 * 冻结时间
	 */
	public String getFrozetime() {
		return frozetime;
	}

	/**
	 * 冻结时间
	 */
	public void setFrozetime(String frozetime) {
		// frozeby, frozetime and frozeip are independent fields; setting one does not fill the
		// others, so a partly filled freeze stamp is possible.
		this.frozetime = frozetime;
	}

	/**
	 * 冻结ip
	 */
	public String getFrozeip() {
		return frozeip;
	}

	/**
	 * 冻结ip
	 */
	public void setFrozeip(String frozeip) {
		this.frozeip = frozeip;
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
		// The rate and cardamt are doubles independent of parvalue; no method here derives cardamt
		// from parvalue and the rate, so changing one leaves the others untouched.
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
	 * 申请单号新 是激活激活码或订单
	 */
	public String getApplynotecdnew() {
		return applynotecdnew;
	}

	/**
	 * 申请单号新 是激活激活码或订单
	 */
	public void setApplynotecdnew(String applynotecdnew) {
		this.applynotecdnew = applynotecdnew;
	}

	/**
	 * 取消会话
	 */
	public String getCancelsession() {
		return cancelsession;
	}

	/**
	 * 取消会话
	 */
	public void setCancelsession(String cancelsession) {
		this.cancelsession = cancelsession;
	}

	/**
	 * 是否申请解冻,y是，n否
	 */
	public String getIsapplycancel() {
		return isapplycancel;
	}

	/**
	 * 是否申请解冻,y是，n否
	 */
	public void setIsapplycancel(String isapplycancel) {
		// The field note gives y or n, but any string, null included, is stored; the default is
		// null, not n.
		this.isapplycancel = isapplycancel;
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
		// The range bounds are Strings, not numbers, and start as null; nothing here checks that
		// both are set or that fromnum does not exceed tonum.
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
