/*
 * Holds one direct-purchase order as a plain serializable value object that other code fills
 * through setters and reads through getters. Every field is private with a matching getter and
 * setter that store or return the value as given, with no checks or conversions. Fields from seqid
 * to usershowget describe the order. Fields marked @Extendable hold query-range strings, display
 * names and a few extra codes. toString renders a fixed subset of the order fields for logging or
 * debugging. Nothing in the class relates one field to another, so callers must keep amounts,
 * counts and statuses consistent themselves.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Java serialization can write instances, since every field is a primitive or a String; changing a
 * field's type or name changes what older serialized copies can be read back as.
 */
public class Directbuy implements Serializable {
	private long seqid;//序列ID
	/**
	 * Each String field starts as the empty string, so a freshly built object returns "" rather
	 * than null; the setters accept null and will then hand null back.
	 */
	private String directbuyid = "";//直购订单号
	private String ourproductno = "";//本站产品代码
	private String ourgoodsno = "";//本站商品代码
	private String goodsexchangeno = "";//商品兑换码
	/**
	 * The int counts and amounts start at 0 and accept any int, including negatives.
	 */
	private int goodsnum;//商品数量
    private int goodslargess;//赠送数量
	private int goodsvalue;//商品金额
	private int goodstimes;//商品数
	/**
	 * totalvalue is stored, not derived: with goodsnum 3 and goodsvalue 10, getTotalvalue still
	 * returns 0 until setTotalvalue is called.
	 */
	private int totalvalue; //总金额
    private String payuserid = "";//出货用户帐号
	private String getuserid = "";//收货用户帐号
	private String directbuystatus = "";//状态
	private String ordertime = "";//下单时间
	private String orderby = "";//下单用户名
    private String userip = "";//用户IP
    private String applyfrozeid = "";//申请冻结流程版本号
	private String frozeid = "";//冻结返回流水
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
	@Extendable
	private String frozecode = "";//冻结流水
    @Extendable
	private String goodsservercode = "";//商品区服编号
    @Extendable
	private String goodsdate = "";//商品配置日期

	@Extendable
	private String monitflag = "";//是否监控
	@Extendable
	private String thirdpartycode = "";//第三方流水号
    
	/**
	 * exceptionmsg carries no field comment; it defaults to "" and is set and read only through
	 * the accessors at the end of the class.
	 */
	@Extendable
	private String exceptionmsg = "";

	
	
	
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

	public String getFrozecode() {
		return frozecode;
	}

	public void setFrozecode(String frozecode) {
		this.frozecode = frozecode;
	}
		
    /**
     * userip is part of the order fields but, like gameid, usershowpay and usershowget, it does
     * not appear in toString output.
     */
    public String getUserip() {
        return userip;
    }

    public void setUserip(String userip) {
        this.userip = userip;
    }

  
    public String getGoodsservercode() {
        return goodsservercode;
    }

    public void setGoodsservercode(String goodsservercode) {
        this.goodsservercode = goodsservercode;
    }
    
    public String getGoodsdate() {
        return goodsdate;
    }

    public void setGoodsdate(String goodsdate) {
        this.goodsdate = goodsdate;
    }
    

	/**
	 * Builds the text in declaration order from seqid to remark, each as name=value after a comma,
	 * and appends Strings without quoting. For a fresh object it gives "Directbuy seqid=0,
	 * directbuyid=, ourproductno=, ..." down to "remark=".
	 */
	@Override
	public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	// There is no comma between the class name and the first pair, only a space.
    	sb.append("Directbuy").append(" seqid=").append(seqid);
		sb.append(", directbuyid=").append(directbuyid);
		sb.append(", ourproductno=").append(ourproductno);
		sb.append(", ourgoodsno=").append(ourgoodsno);
		sb.append(", goodsexchangeno=").append(goodsexchangeno);
		sb.append(", goodsnum=").append(goodsnum);
		sb.append(", goodslargess=").append(goodslargess);
		sb.append(", goodsvalue=").append(goodsvalue);
		sb.append(", goodstimes=").append(goodstimes);
		sb.append(", totalvalue=").append(totalvalue);
		sb.append(", payuserid=").append(payuserid);
		sb.append(", getuserid=").append(getuserid);
		sb.append(", directbuystatus=").append(directbuystatus);
		sb.append(", ordertime=").append(ordertime);
		sb.append(", orderby=").append(orderby);		
		sb.append(", applyfrozeid=").append(applyfrozeid);
		sb.append(", frozeid=").append(frozeid);
		sb.append(", goodsinfo1=").append(goodsinfo1);
		sb.append(", goodsinfo2=").append(goodsinfo2);
		sb.append(", remark=").append(remark);
    	// userip, gameid, usershowpay, usershowget, exceptionmsg and the query fields are never
    	// appended, so adding a field here is the only way to make it show up in the output.
    	return sb.toString();
    }

	
	/**
	 * These accessors sit after toString but behave like the others: each stores or returns its
	 * field unchanged.
	 */
	public String getMonitflag() {
		return monitflag;
	}

	public void setMonitflag(String monitflag) {
		this.monitflag = monitflag;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getTotime() {
		return totime;
	}

	public void setTotime(String totime) {
		this.totime = totime;
	}

	public String getThirdpartycode() {
		return thirdpartycode;
	}

	public void setThirdpartycode(String thirdpartycode) {
		this.thirdpartycode = thirdpartycode;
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
	 * Returns whatever message a caller last stored, or "" if none was set.
	 */
	public String getExceptionmsg() {
		return exceptionmsg;
	}

	public void setExceptionmsg(String exceptionmsg) {
		this.exceptionmsg = exceptionmsg;
	}

}
