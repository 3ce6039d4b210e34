/*
 * Holds one row of a payment trade history as a mutable Serializable bean. Each private field has
 * a getter and setter that read or overwrite it with no validation, conversion or cross-field
 * check. Text fields start as the empty string, so a new instance reports "" rather than null
 * until a setter stores null, and numeric fields start at zero. Its fields match the trade, amount
 * and result fields of Extyeepayokhis. In place of that class's bank and card fields it has a
 * trade number and two buyer fields.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 支付宝交易历史表
 */
public class Extalipayokhis implements Serializable{

	/**
	 * Defaults to 0 until setSeqid is called; nothing in this class assigns or increments it.
	 */
	private long seqid;//序号
	private String copartnerid = "";//合作商ID
	private String payedby = "";//支付帐号
	private String usershow = "";//用于显示的信息ID：比如用户帐号匿名化
	/**
	 * Both amounts are doubles, so a decimal such as 0.1 is held as the nearest binary fraction.
	 * The bean never compares payedamt with payedvalue.
	 */
	private double payedvalue;//支付的迅雷卡面额(人民币)
	private double payedamt;//实际支付的金额
	/**
	 * Only stored: no method here applies this rate to an amount. A value of 0 is the field
	 * default, not a computed result.
	 */
	private double exchangerate;//汇率：一元人民币可以换指定迅雷卡游戏点数（游戏币）
	private String currtype="";//币种：比如美圆、人民币等。
	private String extproductno="";//第三方迅雷产品：如迅雷白金卡、金卡、MiniGame币类型
	private String orderid="";//订单ID：第三方订单ID
	private String channelno="";//交易流水号：对方公司通知时的流水号
	private String tradesn="";//通知迅雷的流水：对通道公司通知回来的流水号
	/**
	 * Dates and times in this class are plain Strings, so their format is whatever the caller
	 * sets; nothing parses, validates or orders them.
	 */
	private String balancedate="";//清算日期
	private String inputtime="";//订单时间：对方公司的订单时间，一般是用户支付的时间
	private String inputip="";//用户的IP地址
	private String resultfrom="";//结果来源：如通道回传、程序自动处理、人工处理
	private String resultby="";//结果处理人：如有人工操作
	private String resulttime="";//结果处理时间：通道回传、程序自动处理的时间
	/**
	 * factamt and fareamt are independent fields. The bean does not derive either one from
	 * payedamt, so the three agree only if callers set them that way.
	 */
	private double factamt;//实际到账金额
	private double fareamt;//手续费
	private String other1="";//备用1
	private String other2="";//备用2
	/**
	 * These last data fields default to empty strings like the others; buyeremail is kept exactly
	 * as given, with no format check.
	 */
	private String tradeno="";//支付宝交易号
	private String buyerid="";
	private String buyeremail="";
	/**
	 * Unlike the data fields above, the two Extendable-marked fields have no initializer, so
	 * getFromdate and getTodate return null on a new instance.
	 */
	@Extendable private String fromdate;
	@Extendable private String todate;
	public long getSeqid() {
		return seqid;
	}
	/**
	 * Every setter overwrites its field unconditionally, so calling one twice keeps only the last
	 * value, and passing null replaces the empty-string default.
	 */
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getCopartnerid() {
		return copartnerid;
	}
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}
	public String getPayedby() {
		return payedby;
	}
	public void setPayedby(String payedby) {
		this.payedby = payedby;
	}
	public double getPayedvalue() {
		return payedvalue;
	}
	public void setPayedvalue(double payedvalue) {
		this.payedvalue = payedvalue;
	}
	public double getPayedamt() {
		return payedamt;
	}
	public void setPayedamt(double payedamt) {
		this.payedamt = payedamt;
	}
	public double getExchangerate() {
		return exchangerate;
	}
	public void setExchangerate(double exchangerate) {
		this.exchangerate = exchangerate;
	}
	public String getCurrtype() {
		return currtype;
	}
	public void setCurrtype(String currtype) {
		this.currtype = currtype;
	}
	public String getExtproductno() {
		return extproductno;
	}
	public void setExtproductno(String extproductno) {
		this.extproductno = extproductno;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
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
	public String getInputtime() {
		return inputtime;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
	public String getInputip() {
		return inputip;
	}
	public void setInputip(String inputip) {
		this.inputip = inputip;
	}
	public String getResultfrom() {
		return resultfrom;
	}
	public void setResultfrom(String resultfrom) {
		this.resultfrom = resultfrom;
	}
	public String getResultby() {
		return resultby;
	}
	public void setResultby(String resultby) {
		this.resultby = resultby;
	}
	public String getResulttime() {
		return resulttime;
	}
	public void setResulttime(String resulttime) {
		this.resulttime = resulttime;
	}
	public double getFactamt() {
		return factamt;
	}
	public void setFactamt(double factamt) {
		this.factamt = factamt;
	}
	public double getFareamt() {
		return fareamt;
	}
	public void setFareamt(double fareamt) {
		this.fareamt = fareamt;
	}
	public String getOther1() {
		return other1;
	}
	public void setOther1(String other1) {
		this.other1 = other1;
	}
	public String getOther2() {
		return other2;
	}
	public void setOther2(String other2) {
		this.other2 = other2;
	}
	public String getTradeno() {
		return tradeno;
	}
	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}
	public String getBuyerid() {
		return buyerid;
	}
	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}
	public String getBuyeremail() {
		return buyeremail;
	}
	public void setBuyeremail(String buyeremail) {
		this.buyeremail = buyeremail;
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
	/**
	 * The usershow accessors come last in the class but behave like every other pair; the field
	 * starts as the empty string.
	 */
	public String getUsershow() {
		return usershow;
	}
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
}
