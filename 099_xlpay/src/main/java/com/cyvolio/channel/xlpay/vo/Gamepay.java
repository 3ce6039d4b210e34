/*
 * Holds one standard game-currency order as a serializable value object with private fields and
 * pass-through getters and setters. Its per-unit conversion value and total are doubles. Two extra
 * ints, otherlargess and totalgoods, hold further gift counts. The only @Extendable fields are the
 * fromdate and todate query bounds. No method computes or checks any value.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Gamepay implements Serializable {
	private long seqid;//序列ID
	private String gamepayid = "";//标准游戏币订单号
    private String ourproductno = "";//本站产品代码
	private String ourgoodsno = "";//本站商品代码
	private String goodsexchangeno = "";//商品兑换码
	private int goodsnum;//商品数量
    private int goodslargess;//赠送数量
 	/**
 	 * goodsvalue is a double, so fractional rates are kept, with binary rounding: 0.1 is not
 	 * stored exactly.
 	 */
 	private double goodsvalue;//商品1点兑换游戏币数
	private int goodstimes;//商品需要乘的点数
	/**
	 * totalvalue is stored, not calculated: goodsnum 2 with goodsvalue 1.5 still reads 0.0 until
	 * setTotalvalue is called.
	 */
	private double totalvalue; //购买的游戏币数
    /**
     * otherlargess and totalgoods are ints defaulting to 0; neither is added into totalvalue by
     * this class.
     */
    private int otherlargess; //其它赠送
    private int totalgoods; //额外购买的赠送的点数
	private String payuserid = "";//出货用户帐号
	private String usershowpay = "";//出货帐号名
	private String getuserid = "";//收货用户帐号
	private String usershowget = "";//收货帐号名
	private String ordertime = "";//下单时间
	private String orderby = "";//下单用户名
	/**
	 * The order IP is held in orderip, not the userip used by the Directbuy classes.
	 */
	private String orderip = "";//下单端IP
	private String goodsinfo1 = "";//商品1
	private String goodsinfo2 = "";//商品2
	private String remark = "";//备注
	
	/**
	 * fromdate and todate have no initializer, so unlike every other String here they start as
	 * null.
	 */
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;
	
	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getGamepayid() {
		return gamepayid;
	}

	public void setGamepayid(String gamepayid) {
		this.gamepayid = gamepayid;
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

	public double getGoodsvalue() {
		return goodsvalue;
	}

	public void setGoodsvalue(double goodsvalue) {
		this.goodsvalue = goodsvalue;
	}

	public int getGoodstimes() {
		return goodstimes;
	}

	public void setGoodstimes(int goodstimes) {
		this.goodstimes = goodstimes;
	}

	public double getTotalvalue() {
		return totalvalue;
	}

	public void setTotalvalue(double totalvalue) {
		this.totalvalue = totalvalue;
	}

	public int getOtherlargess() {
		return otherlargess;
	}

	public void setOtherlargess(int otherlargess) {
		this.otherlargess = otherlargess;
	}

	public int getTotalgoods() {
		return totalgoods;
	}

	public void setTotalgoods(int totalgoods) {
		this.totalgoods = totalgoods;
	}

	public String getPayuserid() {
		return payuserid;
	}

	public void setPayuserid(String payuserid) {
		this.payuserid = payuserid;
	}

	public String getUsershowpay() {
		return usershowpay;
	}

	public void setUsershowpay(String usershowpay) {
		this.usershowpay = usershowpay;
	}

	public String getGetuserid() {
		return getuserid;
	}

	public void setGetuserid(String getuserid) {
		this.getuserid = getuserid;
	}

	public String getUsershowget() {
		return usershowget;
	}

	public void setUsershowget(String usershowget) {
		this.usershowget = usershowget;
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

	public String getOrderip() {
		return orderip;
	}

	public void setOrderip(String orderip) {
		this.orderip = orderip;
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

	/**
	 * Returns null on an object whose fromdate was never set, while getRemark on the same object
	 * returns "".
	 */
	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	/**
	 * Stores the upper query bound as given; no check keeps it after fromdate.
	 */
	public void setTodate(String todate) {
		this.todate = todate;
	}

}
