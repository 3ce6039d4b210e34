/*
 * Holds one direct-purchase log record with the same order fields as Directbuy. Its status and
 * process-version values are held in fields named directbuycode, applyfrozecode and
 * applysubmitcode. There are no @Extendable query fields, no user IP and no display names. It is a
 * plain serializable bean: each private field has a getter and setter that pass the value through
 * unchanged.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * Serializable through its primitive and String fields only; unlike Directbuy it imports no
 * annotation and marks no field.
 */
public class Directbuylog implements Serializable {
	private long seqid;//序列ID
	/**
	 * Every String field starts as "", so unset fields read as empty, not null.
	 */
	private String directbuyid = "";//直购订单号
    private String ourproductno = "";//本站产品代码
	private String ourgoodsno = "";//本站商品代码
	private String goodsexchangeno = "";//商品兑换码
	/**
	 * Counts and amounts are ints defaulting to 0; totalvalue is not computed from goodsnum or
	 * goodsvalue.
	 */
	private int goodsnum;//商品数量
    private int goodslargess;//赠送数量
	private int goodsvalue;//商品金额
	private int goodstimes;//商品数
	private int totalvalue; //总金额
	private String payuserid = "";//出货用户帐号
	private String getuserid = "";//收货用户帐号
	private String ordertime = "";//下单时间
	private String orderby = "";//下单用户名
	/**
	 * The status here is held in directbuycode rather than the directbuystatus used by Directbuy,
	 * so copying between the two classes needs an explicit mapping.
	 */
	private String directbuycode = "";//状态
	/**
	 * applyfrozecode and applysubmitcode are free-form Strings; no format or order between them is
	 * enforced.
	 */
	private String applyfrozecode = "";//申请冻结流程版本号
	private String applysubmitcode = "";//申请提交流程版本号
	private String goodsinfo1 = "";//商品1
	private String goodsinfo2 = "";//商品2
	private String remark = "";//备注
	
	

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



	public String getDirectbuycode() {
		return directbuycode;
	}



	public void setDirectbuycode(String directbuycode) {
		this.directbuycode = directbuycode;
	}



	public String getApplyfrozecode() {
		return applyfrozecode;
	}



	public void setApplyfrozecode(String applyfrozecode) {
		this.applyfrozecode = applyfrozecode;
	}



	public String getApplysubmitcode() {
		return applysubmitcode;
	}



	public void setApplysubmitcode(String applysubmitcode) {
		this.applysubmitcode = applysubmitcode;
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



	/**
	 * No toString is overridden, so printing a record gives Object's default class-name-and-hash
	 * form, not its field values.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}



}
