/*
 * Holds one direct-buy order record as a serializable value object with plain getters and setters
 * and no logic of its own. It carries identifiers, goods quantities and values, payer and receiver
 * user ids, times kept as text, status strings, and game identifiers. Values only pass in and out;
 * none is checked or derived from another. fromdate and todate sit with the record fields but are
 * the only ones marked @Extendable.
 */
package com.cyvolio.card.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * It implements Serializable but declares no serialVersionUID, so the runtime derives the stream
 * id from the class structure, and adding, removing or retyping a field changes that id.
 */
public class Yydirectbuyok implements Serializable {

	/**
	 * seqid is a primitive long, so a record whose id was never set reads as 0 rather than null,
	 * and 0 cannot be told apart from an id that really is 0.
	 */
	private long seqid;
	/**
	 * The "" initialisers make getters return empty text for any field never set, but every setter
	 * stores what it is given, so passing null replaces the default with null.
	 */
	private String directbuyid = "";
	private String ext99billorderid = "";
	private String yycopno = "";
	private String yyspreaderid = "";
	private String ourproductno = "";
	private String ourgoodsno = "";
	private String goodsexchangeno = "";
	/**
	 * The four int counters default to 0 and take any int, including negative values, since
	 * nothing here limits their range.
	 */
	private int goodsnum;
	private int goodslargess;
	private int goodsvalue;
	private int goodstimes;
	/**
	 * totalvalue is stored on its own: no setter derives it from goodsnum, goodsvalue or
	 * goodstimes, so changing one of those leaves totalvalue as it was.
	 */
	private int totalvalue;
	private String payuserid = "";
	private String getuserid = "";
	/**
	 * Times and dates here and below are plain text, with no parsing or format check in this
	 * class, so their format is whatever the caller supplied.
	 */
	private String ordertime = "";
	private String orderby = "";
	private String userip = "";
	private String yypaytime = "";
	/**
	 * Status fields are free strings; this class enforces no set of allowed values.
	 */
	private String gamepointstatus = "";
	private String gamepointtime = "";
	private String yythunderstatus = "";
	private String applyrechargeid = "";
	private String applyconsumeid = "";
	private String goodsdate = "";
	private String balancedaterecharge = "";
	private String balancedateconsume = "";
	private String goodsinfo1 = "";
	private String goodsinfo2 = "";
	private String remark = "";
	private String gameidserver = "";
	private String gameidgame = "";
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getDirectbuyid() {
		return directbuyid;
	}

	public void setDirectbuyid(String directbuyid) {
		this.directbuyid = directbuyid;
	}

	public String getExt99billorderid() {
		return ext99billorderid;
	}

	public void setExt99billorderid(String ext99billorderid) {
		this.ext99billorderid = ext99billorderid;
	}

	public String getYycopno() {
		return yycopno;
	}

	public void setYycopno(String yycopno) {
		this.yycopno = yycopno;
	}

	public String getYyspreaderid() {
		return yyspreaderid;
	}

	public void setYyspreaderid(String yyspreaderid) {
		this.yyspreaderid = yyspreaderid;
	}

	public String getOurproductno() {
		return ourproductno;
	}

	public void setOurproductno(String ourproductno) {
		this.ourproductno = ourproductno;
	}

	public String getOurgoodsno() {
		return ourgoodsno;
	}

	public void setOurgoodsno(String ourgoodsno) {
		this.ourgoodsno = ourgoodsno;
	}

	public String getGoodsexchangeno() {
		return goodsexchangeno;
	}

	public void setGoodsexchangeno(String goodsexchangeno) {
		this.goodsexchangeno = goodsexchangeno;
	}

	public int getGoodsnum() {
		return goodsnum;
	}

	public void setGoodsnum(int goodsnum) {
		this.goodsnum = goodsnum;
	}

	public int getGoodslargess() {
		return goodslargess;
	}

	public void setGoodslargess(int goodslargess) {
		this.goodslargess = goodslargess;
	}

	public int getGoodsvalue() {
		return goodsvalue;
	}

	public void setGoodsvalue(int goodsvalue) {
		this.goodsvalue = goodsvalue;
	}

	public int getGoodstimes() {
		return goodstimes;
	}

	public void setGoodstimes(int goodstimes) {
		this.goodstimes = goodstimes;
	}

	public int getTotalvalue() {
		return totalvalue;
	}

	public void setTotalvalue(int totalvalue) {
		this.totalvalue = totalvalue;
	}

	public String getPayuserid() {
		return payuserid;
	}

	public void setPayuserid(String payuserid) {
		this.payuserid = payuserid;
	}

	public String getGetuserid() {
		return getuserid;
	}

	public void setGetuserid(String getuserid) {
		this.getuserid = getuserid;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getUserip() {
		return userip;
	}

	public void setUserip(String userip) {
		this.userip = userip;
	}

	public String getYypaytime() {
		return yypaytime;
	}

	public void setYypaytime(String yypaytime) {
		this.yypaytime = yypaytime;
	}

	public String getGamepointstatus() {
		return gamepointstatus;
	}

	public void setGamepointstatus(String gamepointstatus) {
		this.gamepointstatus = gamepointstatus;
	}

	public String getGamepointtime() {
		return gamepointtime;
	}

	public void setGamepointtime(String gamepointtime) {
		this.gamepointtime = gamepointtime;
	}

	public String getYythunderstatus() {
		return yythunderstatus;
	}

	public void setYythunderstatus(String yythunderstatus) {
		this.yythunderstatus = yythunderstatus;
	}

	public String getApplyrechargeid() {
		return applyrechargeid;
	}

	public void setApplyrechargeid(String applyrechargeid) {
		this.applyrechargeid = applyrechargeid;
	}

	public String getApplyconsumeid() {
		return applyconsumeid;
	}

	public void setApplyconsumeid(String applyconsumeid) {
		this.applyconsumeid = applyconsumeid;
	}

	public String getGoodsdate() {
		return goodsdate;
	}

	public void setGoodsdate(String goodsdate) {
		this.goodsdate = goodsdate;
	}

	public String getBalancedaterecharge() {
		return balancedaterecharge;
	}

	public void setBalancedaterecharge(String balancedaterecharge) {
		this.balancedaterecharge = balancedaterecharge;
	}

	public String getBalancedateconsume() {
		return balancedateconsume;
	}

	public void setBalancedateconsume(String balancedateconsume) {
		this.balancedateconsume = balancedateconsume;
	}

	public String getGoodsinfo1() {
		return goodsinfo1;
	}

	public void setGoodsinfo1(String goodsinfo1) {
		this.goodsinfo1 = goodsinfo1;
	}

	public String getGoodsinfo2() {
		return goodsinfo2;
	}

	public void setGoodsinfo2(String goodsinfo2) {
		this.goodsinfo2 = goodsinfo2;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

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

	/**
	 * The game id accessors come after the date accessors, out of declaration order, which has no
	 * effect on behaviour.
	 */
	public String getGameidserver() {
		return gameidserver;
	}

	public void setGameidserver(String gameidserver) {
		this.gameidserver = gameidserver;
	}

	public String getGameidgame() {
		return gameidgame;
	}

	public void setGameidgame(String gameidgame) {
		this.gameidgame = gameidgame;
	}

}
