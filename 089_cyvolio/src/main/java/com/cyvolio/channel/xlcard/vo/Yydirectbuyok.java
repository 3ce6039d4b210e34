/*
 * Holds one purchase record as a serializable bean made only of private fields with a getter and
 * setter for each, and no logic beyond plain assignment. Text fields start as empty strings and
 * numeric fields at zero, so a new instance reads back non-null text until a setter is given null.
 * Two extra fields at the end carry the Extendable marker and sit apart from the record fields. In
 * the query beans of this document, the same pair of names is filled with a date range.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Because it is Serializable and no field is marked transient, every field here is part of the
 * serialized form, the two marked ones included.
 */
public class Yydirectbuyok implements Serializable {
	/**
	 * A primitive long, so it reads 0 until set; nothing in this class generates it.
	 */
	private long seqid;					 //主键
	/**
	 * Each String field starts as an empty string rather than null, so callers can compare or
	 * concatenate getter results without a null check as long as no setter stored null.
	 */
	private String directbuyid = "";					 //游乐自定义幂
	private String ext99billorderid = "";					 //快钱单号
	private String yycopno = "";						 //游乐合作商编号
	private String yyspreaderid = "";				 //游乐推广员id
	private String ourproductno = "";		 //我司产品编号
	private String ourgoodsno = "";						 //我司商品编号
	private String goodsexchangeno = "";						 //商品点卡流水
	/**
	 * The counts and amounts below are primitive ints that default to 0, so an unset value cannot
	 * be told apart from a real zero.
	 */
	private int goodsnum;						 //商品充值到帐数数目
	private int goodslargess;						 //商品赠送到帐数目
	private int goodsvalue;						 //商品面值
	private int goodstimes;						 //商品倍数
	/**
	 * Not derived here from goodsvalue and goodstimes; it holds only what setTotalvalue last
	 * stored, so keeping it consistent is up to the caller.
	 */
	private int totalvalue;						 //总价
	private String payuserid = "";						 //消费账号
	private String getuserid = "";						 //充值账号
	/**
	 * Times and dates in this bean are plain strings, and no parsing or format check happens here.
	 */
	private String ordertime = "";						 //购买时间
	private String orderby = "";						 //购买人
	private String userip = "";						 //用户ip
	private String yypaytime = "";						 //游乐支付时间
	private String gamepointstatus = "";      //游点到账状态    
	private String gamepointtime = "";         //游点到账时间
	private String yythunderstatus = "";	  //同步锁点结果
	private String applyrechargeid = "";      //充值预匹配单号
	private String applyconsumeid = "";		//消费预匹配单号
	private String goodsdate = "";						 //商品使用有效期
	private String balancedaterecharge = "";					 //充值账务日 
	private String balancedateconsume = "";					 //消费账务日 
	private String goodsinfo1 = "";						 //商品信息1
	private String goodsinfo2 = "";						 //商品信息2
	private String remark = "";						 //备注
	private String gameidserver = "";	// 游戏服务器ID
	private String gameidgame = "";		// 游戏ID
	
	
	/**
	 * The Extendable annotation does nothing by itself; any special treatment of these two fields
	 * depends on code that reads the marker.
	 */
	private @Extendable String fromdate = "";
	private @Extendable String todate = "";


	/**
	 * Accessors pass values straight through with no validation or trimming; a setter given null
	 * replaces the empty-string default with null.
	 */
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
	/**
	 * Accepts any int, negatives included, with no check against the goods fields.
	 */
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
	 * These accessor pairs come after the marked fields only in source order, and that placement
	 * changes no behavior.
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
