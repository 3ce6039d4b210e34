/*
 * Yydirectbuy is a value object for one quick-pay order: ids that tie it to an order, a channel, a
 * spreader and goods, the quantities and amounts sold, the paying and receiving users, when and
 * how it was ordered, and game area fields. Two extra fields, fromdate and todate, are marked
 * @Extendable and hold the ends of a date range. All access goes through plain getters and
 * setters, with no logic linking one field to another.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 快付
 * 
 *
 */
public class Yydirectbuy implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * seqid is the one numeric id and starts at 0.
     */
    private long	seqid;
    /**
     * Every String field starts as "", so a new instance returns "" rather than null; a setter
     * given null replaces that default, and the getter then returns null.
     */
    private String	directbuyid	    = ""; // 快付申请单编号   
    private String	ext99billorderid	= ""; // 快钱订单编号   
    private String	yycopno	        = ""; //渠道编号   
    private String	yyspreaderid	= ""; //推广者编号   
    private String	ourproductno	= ""; //我方商品编号   
    private String	ourgoodsno	    = ""; //我方商品卡面值编号   
    private String	goodsexchangeno	= ""; //我方充值编号   
    /**
     * The counts and amounts are int, so each holds at most 2,147,483,647 and starts at 0; this
     * class fixes no unit for them.
     */
    private int	    goodsnum;				//销售数量   
    private int	    goodslargess;			//赠送比例   
    private int	    goodsvalue;				//销售金额   
    private int	    goodstimes;			//销售次数
    /**
     * totalvalue is not derived from the other amounts: after setGoodsnum(3) and
     * setGoodsvalue(100) it still reads 0 until setTotalvalue is called.
     */
    private int     totalvalue;			//总金额
    /**
     * The paying user and the receiving user are separate fields and may hold different ids.
     */
    private String	payuserid	    = ""; //下单用户id   
    private String	getuserid	    = ""; //获取用户id   
    private String	ordertime	    = ""; //下单时间   
    private String	orderby	        = ""; //下单途径   
    /**
     * Held as free text with no format check.
     */
    private String	userip	        = ""; //用户ip地址   
    private String	goodsinfo1	    = ""; //商品描述1   
    private String	goodsinfo2	    = ""; //商品描述2   
    private String	remark	        = ""; //备注   
    private String	gameidserver	= ""; //游戏大区   
    private String	gameidgame	    = ""; //游戏分区   
    
    @Extendable
    private String	fromdate	        = ""; //开始日期   
    @Extendable
    private String	todate	    		= ""; //结束日期  

    /**
     * The accessors store and return values unchanged, with no trimming, range check or null
     * check, so any rule on these values is up to callers.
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
    /**
     * fromdate and todate are never compared, so a start date later than the end date is stored as
     * given.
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
    public void setTodate(String todate) {
        this.todate = todate;
    }



    
}
