/*
 * Plain serializable bean for one day-end summary row, holding counts and amounts per balancedate
 * and goods keys plus @Extendable fields, whose handling lies outside this class. It computes
 * nothing: each total is only what its caller set.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;

/**
 * Day-end summary of delivered goods per product, goods and exchange (dayend); the extended fields come from the joins.
 */
public class Dayend implements Serializable {

	/**
	 * Primitive long: unset reads 0, not null.
	 */
	private long seqid;
	/**
	 * String fields start as an empty string, so they are non-null unless a setter stores null.
	 */
	private String balancedate = "";
	private String ourproductno = "";
	private String ourgoodsno = "";
	private String goodsexchangeno = "";
	/**
	 * Counts are int and default to 0, so a count never set cannot be told apart from a real zero.
	 */
	private int goodsnum;
	private int goodslargess;
	/**
	 * goodsvalue and totalvalue are double and default to 0.0; no relation between them and the
	 * counts is computed or checked here.
	 */
	private double goodsvalue;
	private int goodstimes;
	private double totalvalue;
	/**
	 * ordercount is a separate int from goodsnum; the bean does not derive one from the other.
	 */
	private int ordercount;
	private String remark = "";
	@Extendable
	private String ourproductname = "";
	/**
	 * xgoodsnum and xgoodslargess are extra int fields beside goodsnum and goodslargess; both
	 * pairs default to 0 and are set independently.
	 */
	@Extendable
	private int xgoodsnum;
	@Extendable
	private int xgoodslargess;
	@Extendable
	private String goodsunit = "";
	@Extendable
	private String goodsname = "";
	/**
	 * fromdate and todate are extended strings kept apart from balancedate; nothing here checks
	 * that fromdate is not after todate.
	 */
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

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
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

	public int getOrdercount() {
		return ordercount;
	}

	public void setOrdercount(int ordercount) {
		this.ordercount = ordercount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOurproductname() {
		return ourproductname;
	}

	public void setOurproductname(String ourproductname) {
		this.ourproductname = ourproductname;
	}

	public int getXgoodsnum() {
		return xgoodsnum;
	}

	public void setXgoodsnum(int xgoodsnum) {
		this.xgoodsnum = xgoodsnum;
	}

	public int getXgoodslargess() {
		return xgoodslargess;
	}

	public void setXgoodslargess(int xgoodslargess) {
		this.xgoodslargess = xgoodslargess;
	}

	public String getGoodsunit() {
		return goodsunit;
	}

	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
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
