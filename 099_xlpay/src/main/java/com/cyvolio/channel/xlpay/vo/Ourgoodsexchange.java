/*
 * Holds one exchange offer for a product's goods as bean properties: the counts goodsnum and
 * goodslargess, the price goodsvalue, a status, a link and a display order, with the audit fields
 * kept as text. Four extended fields, producturl, goodsurl, ourgoodsname and goodsunit, are not
 * stored columns of the offer but carry text added alongside it.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;

/**
 * 商品兑换 (ourgoodsexchange): how many goods a number of thunder points buys; the extended fields are filled for the page generation.
 */
public class Ourgoodsexchange implements Serializable {

	private long seqid;
	private String ourproductno = "";
	private String ourgoodsno = "";
	/**
	 * goodsexchangeno picks one offer within a product's goods. The direct buy test orders
	 * exchange 01 of goods 01 of product 990024.
	 */
	private String goodsexchangeno = "";
	private String goodsexchangestatus = "";
	/**
	 * goodsnum is a whole count while goodsvalue is a double, so a price can have a fractional
	 * part. The test's Directbuy order, which uses the same field names, carries goodsnum 5 and
	 * goodsvalue 2.
	 */
	private int goodsnum;
	/**
	 * Worked through in DirectbuyTest: a goodsvalue of 2 bought 5 times matches the order's
	 * totalvalue of 10, and the payer's balance falls from 100 to 90 once the buy is paid.
	 */
	private double goodsvalue;
	/**
	 * goodslargess is a separate int from goodsnum and starts at 0. Nothing in this class adds the
	 * two together.
	 */
	private int goodslargess;
	private String linkurl = "";
	private int displayorder;
	private String remark = "";
	private String inputby = "";
	private String inputtime = "";
	private String editby = "";
	private String edittime = "";
	/**
	 * Like the stored fields, the extended ones start as empty strings, so a row whose extended
	 * fields were never set returns blanks rather than null.
	 */
	@Extendable
	private String producturl = "";
	@Extendable
	private String goodsurl = "";
	@Extendable
	private String ourgoodsname = "";
	@Extendable
	private String goodsunit = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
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

	public String getGoodsexchangestatus() {
		return goodsexchangestatus;
	}

	public void setGoodsexchangestatus(String goodsexchangestatus) {
		this.goodsexchangestatus = goodsexchangestatus;
	}

	public int getGoodsnum() {
		return goodsnum;
	}

	public void setGoodsnum(int goodsnum) {
		this.goodsnum = goodsnum;
	}

	public double getGoodsvalue() {
		return goodsvalue;
	}

	public void setGoodsvalue(double goodsvalue) {
		this.goodsvalue = goodsvalue;
	}

	public int getGoodslargess() {
		return goodslargess;
	}

	public void setGoodslargess(int goodslargess) {
		this.goodslargess = goodslargess;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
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

	public String getProducturl() {
		return producturl;
	}

	public void setProducturl(String producturl) {
		this.producturl = producturl;
	}

	public String getGoodsurl() {
		return goodsurl;
	}

	public void setGoodsurl(String goodsurl) {
		this.goodsurl = goodsurl;
	}

	public String getOurgoodsname() {
		return ourgoodsname;
	}

	public void setOurgoodsname(String ourgoodsname) {
		this.ourgoodsname = ourgoodsname;
	}

	public String getGoodsunit() {
		return goodsunit;
	}

	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}
}
