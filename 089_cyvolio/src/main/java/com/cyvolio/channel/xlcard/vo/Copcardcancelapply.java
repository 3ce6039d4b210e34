/*
 * Holds one card cancellation application as a serializable record: partner, card count, face
 * value total, refund and actual amount totals, a refund flag, channel, trade and settlement
 * references, and the apply, two-review and execution audit trail. Every method is a plain getter
 * or setter, with no derived values or checks. The @Extendable fields carry query bounds for
 * dates, amounts and a set of statuses beside the record's own fields.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * @ClassName:Copcardcancelapply
 */
public class Copcardcancelapply implements Serializable {
	/**
	 * The explicit 0 matches the default a long field gets anyway; the other numeric fields rely
	 * on that default.
	 */
	private long seqid=0;	//序号
	private String copartnerid="";	//合作伙伴编号
	private int cardnum;	//卡数量
	/**
	 * An int, so the face value total cannot exceed Integer.MAX_VALUE (2147483647); nothing here
	 * recomputes it from cardnum.
	 */
	private int parvaluesum;	//卡总面值
	/**
	 * Both totals are double, so sums built from them carry binary floating-point rounding.
	 */
	private double returnamtsum;	//退款总和
	private double factamtsum;	//实收总额
	/**
	 * Has no initializer, so unlike the neighbouring String fields it is null until set, and code
	 * testing for the listed codes must allow null.
	 */
	private String isreturnamt;	//是否退款"0":"未退款","1":"已退款"
	private String channelno="";	//渠道编号
	private String tradesn="";	//交易流水号
	private String balancedate="";	//结算日期
	private String applynotecd="";	//申请批次号
	/**
	 * Held as a String code, so comparisons need equals rather than ==; the setter accepts any
	 * text, including codes outside the listed ones.
	 */
	private String applystatus="";	//申请状态:1-申请;2-撤销;3-审核一;4-审核失败;5-审核二;6-审核失败;7-成功;8-失败
	private String applyby="";	//申请人编号
	private String applytime="";	//申请时间
	private String applyip="";	//申请ip
	private String applyremark="";	//申请备注
	private String check1by="";	//一级审核人编号
	private String check1time="";	//一级审核时间
	private String check1ip="";	//一级审核ip
	private String check1remark="";	//一级审核备注
	private String check1result="";	//一级审核结果
	private String check2by="";	//二级审核人编号
	private String check2time="";	//二级审核时间
	private String check2ip="";	//二级审核ip
	private String check2remark="";	//二级审核备注
	private String check2result="";	//二级审核结果
	/**
	 * The execution fields are named perform2* here, as in Copbizchannelapply, while Copcardapply
	 * names them perform*, so accessor names differ between the classes.
	 */
	private String perform2by="";	//执行人编号
	private String perform2time="";	//执行时间
	private String perform2ip="";	//执行ip

	/**
	 * Starts at 0 and changes only through setVerid; nothing in this class reads it.
	 */
	private long verid;	

	// 扩展属性
	@Extendable
	private String fromdate;	
	/**
	 * todate, like fromdate and the other extension fields, has no initializer and starts as null,
	 * while the record fields above start as "" or 0.
	 */
	@Extendable
	private String todate;	
	/**
	 * The amount bounds are text while the amount fields above are double; nothing in this class
	 * converts between them or checks their order.
	 */
	@Extendable
	private String startamt;
	@Extendable
	private String endamt;
	/**
	 * The setter keeps the caller's array itself, not a copy, so later changes to that array show
	 * through the getter.
	 */
	@Extendable
	private String[] somecopcardcancelapplystatus;

	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getCopartnerid() {
		return copartnerid;
	}
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}
	public int getCardnum() {
		return cardnum;
	}
	public void setCardnum(int cardnum) {
		this.cardnum = cardnum;
	}
	
	public int getParvaluesum() {
		return parvaluesum;
	}
	public void setParvaluesum(int parvaluesum) {
		this.parvaluesum = parvaluesum;
	}
	public double getReturnamtsum() {
		return returnamtsum;
	}
	public void setReturnamtsum(double returnamtsum) {
		this.returnamtsum = returnamtsum;
	}
	public double getFactamtsum() {
		return factamtsum;
	}
	public void setFactamtsum(double factamtsum) {
		this.factamtsum = factamtsum;
	}
	/**
	 * May return null, since the field has no initializer.
	 */
	public String getIsreturnamt() {
		return isreturnamt;
	}
	public void setIsreturnamt(String isreturnamt) {
		this.isreturnamt = isreturnamt;
	}
	
	public String getChannelno() {
		return channelno;
	}
	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}
	public String getTradesn() {
		return tradesn;
	}
	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getApplynotecd() {
		return applynotecd;
	}
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}
	public String getApplystatus() {
		return applystatus;
	}
	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}
	public String getApplyby() {
		return applyby;
	}
	public void setApplyby(String applyby) {
		this.applyby = applyby;
	}
	public String getApplytime() {
		return applytime;
	}
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}
	public String getApplyip() {
		return applyip;
	}
	public void setApplyip(String applyip) {
		this.applyip = applyip;
	}
	public String getApplyremark() {
		return applyremark;
	}
	public void setApplyremark(String applyremark) {
		this.applyremark = applyremark;
	}
	public String getCheck1by() {
		return check1by;
	}
	public void setCheck1by(String check1by) {
		this.check1by = check1by;
	}
	public String getCheck1time() {
		return check1time;
	}
	public void setCheck1time(String check1time) {
		this.check1time = check1time;
	}
	public String getCheck1ip() {
		return check1ip;
	}
	public void setCheck1ip(String check1ip) {
		this.check1ip = check1ip;
	}
	public String getCheck1remark() {
		return check1remark;
	}
	public void setCheck1remark(String check1remark) {
		this.check1remark = check1remark;
	}
	public String getCheck1result() {
		return check1result;
	}
	public void setCheck1result(String check1result) {
		this.check1result = check1result;
	}
	public String getCheck2by() {
		return check2by;
	}
	public void setCheck2by(String check2by) {
		this.check2by = check2by;
	}
	public String getCheck2time() {
		return check2time;
	}
	public void setCheck2time(String check2time) {
		this.check2time = check2time;
	}
	public String getCheck2ip() {
		return check2ip;
	}
	public void setCheck2ip(String check2ip) {
		this.check2ip = check2ip;
	}
	public String getCheck2remark() {
		return check2remark;
	}
	public void setCheck2remark(String check2remark) {
		this.check2remark = check2remark;
	}
	public String getCheck2result() {
		return check2result;
	}
	public void setCheck2result(String check2result) {
		this.check2result = check2result;
	}
	public String getPerform2by() {
		return perform2by;
	}
	public void setPerform2by(String perform2by) {
		this.perform2by = perform2by;
	}
	public String getPerform2time() {
		return perform2time;
	}
	public void setPerform2time(String perform2time) {
		this.perform2time = perform2time;
	}
	public String getPerform2ip() {
		return perform2ip;
	}
	public void setPerform2ip(String perform2ip) {
		this.perform2ip = perform2ip;
	}
	public long getVerid() {
		return verid;
	}
	public void setVerid(long verid) {
		this.verid = verid;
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
	public String getStartamt() {
		return startamt;
	}
	public void setStartamt(String startamt) {
		this.startamt = startamt;
	}
	public String getEndamt() {
		return endamt;
	}
	public void setEndamt(String endamt) {
		this.endamt = endamt;
	}
	public String[] getSomecopcardcancelapplystatus() {
		return somecopcardcancelapplystatus;
	}
	public void setSomecopcardcancelapplystatus(String[] somecopcardcancelapplystatus) {
		this.somecopcardcancelapplystatus = somecopcardcancelapplystatus;
	}
	
}
