/*
 * Holds one completed direct-purchase order as a serializable value object. It extends Directbuy's
 * order fields with a second status (thunderpaystatus), completion and pre-charge times, a submit
 * process version (applysubmitid) and a reconciliation timestamp (balancedate). The eight
 * @Extendable fields carry query ranges and display names. Every field is private with a
 * pass-through getter and setter. Because nothing links the fields, a caller that marks an order
 * complete must set each related status and time itself.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Serializable through primitive and String fields only; it defines no toString, so logging an
 * instance shows Object's default text.
 */
public class Directbuyok implements Serializable {
	
	private long seqid;//序列ID
	/**
	 * String fields start as "", so unset values read as empty rather than null until a setter
	 * stores null.
	 */
	private String directbuyid = "";//直购订单号
    private String ourproductno = "";//本站产品代码
	private String ourgoodsno = "";//本站商品代码
	private String goodsexchangeno = "";//商品兑换码
	/**
	 * The int amounts default to 0 and are never derived from one another; totalvalue must be set
	 * explicitly.
	 */
	private int goodsnum;//商品数量
    private int goodslargess;//赠送数量
	private int goodsvalue;//商品金额
	private int goodstimes;//商品数
	private int totalvalue; //总金额
	private String payuserid = "";//出货用户帐号
	private String getuserid = "";//收货用户帐号
	private String directbuystatus = "";//状态
	/**
	 * thunderpaystatus is separate from directbuystatus; each has its own setter and may hold a
	 * different value.
	 */
	private String thunderpaystatus = "";//状态
	private String ordertime = "";//下单时间
	private String orderby = "";//下单用户名
	private String userip = "";//用户IP
	/**
	 * Times are plain Strings with no format check, so any ordering or comparison depends on every
	 * writer using the same text format.
	 */
	private String directbuytime = "";//直购完成时间
	private String thunderpaytime = "";//迅雷预充值时间
	private String applyfrozeid = "";//申请冻结流程版本号
	private String frozeid = "";//冻结返回流水
	private String applysubmitid = "";//申请提交流程版本号
	private String goodsdate =""; //交易时间点
	private String balancedate =""; //对账文件生成时间点
	private String goodsinfo1 = "";//商品1
	private String goodsinfo2 = "";//商品2
	private String remark = "";//备注
	private String gameid = ""; //出货商品平台编号
	private String usershowpay = ""; //出货帐号展示名
	private String usershowget = "";//收货帐号展示名
	
    @Extendable
	private String fromdate = "";//查询开始时间
    @Extendable
	private String todate = "";//查询结束时间
    @Extendable
	private String totime = "";//查询时间段
    @Extendable
	private String xgoodsnum = "";//查询数量段
    @Extendable
	private String xgoodslargess = "";//查询赠送数量段
    @Extendable
	private String goodsunit = "";//商品单位
    @Extendable
	private String ourproductname = "";//本站产品名称
    @Extendable
	private String goodsname = "";//商品名称
	

	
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



	public String getDirectbuystatus() {
		return directbuystatus;
	}



	public void setDirectbuystatus(String directbuystatus) {
		this.directbuystatus = directbuystatus;
	}

	/**
	 * Returns the second status exactly as last set, independent of getDirectbuystatus.
	 */
	public String getThunderpaystatus() {
		return thunderpaystatus;
	}



	public void setThunderpaystatus(String thunderpaystatus) {
		this.thunderpaystatus = thunderpaystatus;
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



	public String getDirectbuytime() {
		return directbuytime;
	}



	public void setDirectbuytime(String directbuytime) {
		this.directbuytime = directbuytime;
	}



	public String getThunderpaytime() {
		return thunderpaytime;
	}



	public void setThunderpaytime(String thunderpaytime) {
		this.thunderpaytime = thunderpaytime;
	}



	public String getApplyfrozeid() {
		return applyfrozeid;
	}



	public void setApplyfrozeid(String applyfrozeid) {
		this.applyfrozeid = applyfrozeid;
	}



	public String getFrozeid() {
		return frozeid;
	}



	public void setFrozeid(String frozeid) {
		this.frozeid = frozeid;
	}



	public String getApplysubmitid() {
		return applysubmitid;
	}



	public void setApplysubmitid(String applysubmitid) {
		this.applysubmitid = applysubmitid;
	}



	public String getGoodsdate() {
		return goodsdate;
	}



	public void setGoodsdate(String goodsdate) {
		this.goodsdate = goodsdate;
	}

		

	/**
	 * Returns the reconciliation-file timestamp string, or "" if it was never set.
	 */
	public String getBalancedate() {
		return balancedate;
	}



	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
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



	public String getXgoodsnum() {
		return xgoodsnum;
	}



	public void setXgoodsnum(String xgoodsnum) {
		this.xgoodsnum = xgoodsnum;
	}



	public String getXgoodslargess() {
		return xgoodslargess;
	}



	public void setXgoodslargess(String xgoodslargess) {
		this.xgoodslargess = xgoodslargess;
	}



	public String getGoodsunit() {
		return goodsunit;
	}



	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}



	public String getOurproductname() {
		return ourproductname;
	}



	public void setOurproductname(String ourproductname) {
		this.ourproductname = ourproductname;
	}



	public String getGoodsname() {
		return goodsname;
	}



	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}




	public String getGameid() {
		return gameid;
	}



	public void setGameid(String gameid) {
		this.gameid = gameid;
	}



	public String getUserip() {
		return userip;
	}



	public void setUserip(String userip) {
		this.userip = userip;
	}



	public String getUsershowpay() {
		return usershowpay;
	}



	public void setUsershowpay(String usershowpay) {
		this.usershowpay = usershowpay;
	}



	public String getUsershowget() {
		return usershowget;
	}



	public void setUsershowget(String usershowget) {
		this.usershowget = usershowget;
	}



	/**
	 * totime is the last accessor; like the others it returns the stored string unchanged.
	 */
	public String getTotime() {
		return totime;
	}



	public void setTotime(String totime) {
		this.totime = totime;
	}








}
