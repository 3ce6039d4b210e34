/*
 * Holds one goods record of a product as bean properties, with the audit fields (input and edit,
 * by and time) kept as text and one extended field, ourproductname. The direct buy test seeds a
 * row whose serverhost and serverport name its game-server stub, so a buy of these goods reaches
 * that stub.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;

/**
 * 自有商品 (ourgoods): the goods of a product and the game server that delivers them; ourproductname comes from the product join.
 */
public class Ourgoods implements Serializable {

	private long seqid;
	private String ourproductno = "";
	/**
	 * ourproductno together with ourgoodsno identifies the goods. For example, the test's GoodsKey
	 * code item 99002401 is product 990024 followed by goods 01.
	 */
	private String ourgoodsno = "";
	private String ourgoodsname = "";
	private String ourgoodsstatus = "";
	private String goodsunit = "";
	private String picurl = "";
	/**
	 * serverport is text, not a number: the test writes the stub's port into it as a quoted
	 * string.
	 */
	private String serverhost = "";
	private String serverport = "";
	/**
	 * displayorder is 0 when not set, and the String fields start empty rather than null.
	 */
	private int displayorder;
	/**
	 * ShopScreensTest expects the shopping-list page to list goods whose remark is 'coins' and to
	 * leave out goods whose remark is null, so a null remark here changes what that page shows.
	 */
	private String remark = "";
	private String inputby = "";
	private String inputtime = "";
	private String editby = "";
	private String edittime = "";
	@Extendable
	private String ourproductname = "";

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

	public String getOurgoodsname() {
		return ourgoodsname;
	}

	public void setOurgoodsname(String ourgoodsname) {
		this.ourgoodsname = ourgoodsname;
	}

	public String getOurgoodsstatus() {
		return ourgoodsstatus;
	}

	public void setOurgoodsstatus(String ourgoodsstatus) {
		this.ourgoodsstatus = ourgoodsstatus;
	}

	public String getGoodsunit() {
		return goodsunit;
	}

	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getServerhost() {
		return serverhost;
	}

	public void setServerhost(String serverhost) {
		this.serverhost = serverhost;
	}

	public String getServerport() {
		return serverport;
	}

	public void setServerport(String serverport) {
		this.serverport = serverport;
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

	public String getOurproductname() {
		return ourproductname;
	}

	public void setOurproductname(String ourproductname) {
		this.ourproductname = ourproductname;
	}
}
