/*
 * Carries one exchange-list row as plain properties: an exchange number, the product and goods
 * names, the goods unit and two counts, goodsnum and goodslargess. Nothing is computed, and each
 * getter returns what its setter last stored.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * One row of the exchange list (ourgoodsexchange joined with its product and goods).
 */
public class GoodsExchange implements Serializable {

	/**
	 * The text fields start as empty strings, so a row that is never filled gives "" rather than
	 * null, though a setter can still store null. The two int counts start at 0.
	 */
	private String goodsexchangeno = "";
	private String ourproductname = "";
	private int goodsnum;
	private int goodslargess;
	private String goodsunit = "";
	private String ourgoodsname = "";

	public String getGoodsexchangeno() {
		return goodsexchangeno;
	}

	public void setGoodsexchangeno(String goodsexchangeno) {
		this.goodsexchangeno = goodsexchangeno;
	}

	public String getOurproductname() {
		return ourproductname;
	}

	public void setOurproductname(String ourproductname) {
		this.ourproductname = ourproductname;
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

	public String getGoodsunit() {
		return goodsunit;
	}

	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}

	public String getOurgoodsname() {
		return ourgoodsname;
	}

	public void setOurgoodsname(String ourgoodsname) {
		this.ourgoodsname = ourgoodsname;
	}
}
