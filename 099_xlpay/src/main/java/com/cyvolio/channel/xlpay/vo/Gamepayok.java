/*
 * Plain serializable bean for one delivered game currency row: keys, counts and amounts, two user
 * id and show-name pairs, order and delivery details, plus extended endtime, fromdate and todate.
 * It computes nothing; every value, totals included, is only what its caller set, and no field is
 * checked against another.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;

/**
 * Delivered (or delivering) game currency order (gamepayok): the gamepay row and its delivery state.
 */
public class Gamepayok implements Serializable {

	/**
	 * Primitive long: unset reads 0, not null.
	 */
	private long seqid;
	/**
	 * gamepayid is a String like the other text fields: empty by default and non-null unless a
	 * setter gets null.
	 */
	private String gamepayid = "";
	private String ourproductno = "";
	private String ourgoodsno = "";
	private String goodsexchangeno = "";
	/**
	 * Counts are int and default to 0, so a count never set reads the same as a real zero.
	 */
	private int goodsnum;
	private int goodslargess;
	/**
	 * goodsvalue and totalvalue are double, defaulting to 0.0; totalvalue is not derived from
	 * goodsvalue and goodstimes here.
	 */
	private double goodsvalue;
	private int goodstimes;
	private double totalvalue;
	/**
	 * otherlargess and totalgoods are stored apart from goodsnum and goodslargess; no sum of them
	 * is computed or checked in this class.
	 */
	private int otherlargess;
	private int totalgoods;
	/**
	 * payuserid with usershowpay and getuserid with usershowget are two separate id and show-name
	 * pairs; nothing here keeps the ids equal or different.
	 */
	private String payuserid = "";
	private String usershowpay = "";
	private String getuserid = "";
	private String usershowget = "";
	/**
	 * ordertime, orderby and orderip are kept as given strings, with no format check on the time
	 * or the address.
	 */
	private String ordertime = "";
	private String orderby = "";
	private String orderip = "";
	/**
	 * goodsinfo1 and goodsinfo2 are free strings with no structure enforced here.
	 */
	private String goodsinfo1 = "";
	private String goodsinfo2 = "";
	/**
	 * goodsstatus is any string; this class enforces no set of states and no order of changes
	 * between them.
	 */
	private String goodsstatus = "";
	/**
	 * goodssuccesstime and successtime are two independent strings; either may be set without the
	 * other.
	 */
	private String goodssuccesstime = "";
	private String successtime = "";
	/**
	 * balancedate has the same name as the field in Dayend and Dayendcontrol; linking rows by it
	 * is left to other code.
	 */
	private String balancedate = "";
	private String remark = "";
	/**
	 * endtime, fromdate and todate are extended strings with the same empty default; nothing
	 * checks fromdate against todate.
	 */
	@Extendable
	private String endtime = "";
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

	public String getGoodsstatus() {
		return goodsstatus;
	}

	public void setGoodsstatus(String goodsstatus) {
		this.goodsstatus = goodsstatus;
	}

	public String getGoodssuccesstime() {
		return goodssuccesstime;
	}

	public void setGoodssuccesstime(String goodssuccesstime) {
		this.goodssuccesstime = goodssuccesstime;
	}

	public String getSuccesstime() {
		return successtime;
	}

	public void setSuccesstime(String successtime) {
		this.successtime = successtime;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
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
}
