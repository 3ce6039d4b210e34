/*
 * Holds one recharge order row as plain fields with getters and setters. It repeats every field of
 * Thunderorderreq and adds payment, result, amount and balance fields, plus four fields annotated
 * with Extendable. No method computes, validates or converts anything: each setter stores its
 * argument, each getter returns it, and every object field starts as null while seqid starts at 0.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape;
 * any field change alters it and breaks reading instances written before the change.
 */
public class Thunderorderok implements Serializable {
	private long seqid;//流水号，自增长序列
	private String orderid;//充值订单号
	private String copartnerid;//合作伙伴编号
	private String paytype;//充值币种
	/**
	 * Amounts and the rate are boxed Double and stay null until set; unboxing one into a double,
	 * as arithmetic does, throws NullPointerException when it is null. No method relates
	 * payedvalue, orderamt and exchangerate to one another, so any conversion between them happens
	 * in the caller.
	 */
	private Double payedvalue;//实付金额
	private Double orderamt;//订单金额
	private Double exchangerate;//汇率
	private String extproductno;//对外充值产品编号
	private String xunleiid;//充值帐号
	private String usershow;//用户显示ID
	/**
	 * All times and dates are plain Strings with no enforced format, so any comparison on them is
	 * textual and orders correctly only when every value uses the same fixed-width layout of
	 * digits.
	 */
	private String inputtime;//订单生成时间
	private String inputip;//IP地址
	private String other1;//备用字段1
	private String other2;//备用字段2
	private String xlpaytime;//迅雷支付完成时间
	private String xlpayid;//迅雷支付编号
	private String resulttime;//充值完成时间
	private String rechargestatus;//状态
	private Double factamt;//充值面额
	private Double fareamt;//资费
	private String balancedate;//出账日期
	private String remark;//备注
	private String rechargetime;//充值时间
	private Double thunderbalance;//迅雷卡账户余额
	
	/**
	 * The four Extendable fields form two pairs, fromdate with todate and fromresulttime with
	 * toresulttime; nothing here checks that a from value is not after its matching to value.
	 */
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;

	@Extendable
	private String fromresulttime;
	@Extendable
	private String toresulttime;

	
	
	public void setSeqid(long seqid){
		this.seqid = seqid;
	}
	public long getSeqid(){
		return this.seqid;
	}
	
	public void setOrderid(String orderid){
		this.orderid = orderid;
	}
	public String getOrderid(){
		return this.orderid;
	}
	
	public void setCopartnerid(String copartnerid){
		this.copartnerid = copartnerid;
	}
	public String getCopartnerid(){
		return this.copartnerid;
	}
	
	public void setPaytype(String paytype){
		this.paytype = paytype;
	}
	public String getPaytype(){
		return this.paytype;
	}
	
	public void setExtproductno(String extproductno){
		this.extproductno = extproductno;
	}
	public String getExtproductno(){
		return this.extproductno;
	}
	
	public void setXunleiid(String xunleiid){
		this.xunleiid = xunleiid;
	}
	public String getXunleiid(){
		return this.xunleiid;
	}
	
	public void setUsershow(String usershow){
		this.usershow = usershow;
	}
	public String getUsershow(){
		return this.usershow;
	}
	
	public void setInputtime(String inputtime){
		this.inputtime = inputtime;
	}
	public String getInputtime(){
		return this.inputtime;
	}
	
	public void setInputip(String inputip){
		this.inputip = inputip;
	}
	public String getInputip(){
		return this.inputip;
	}
	
	public void setOther1(String other1){
		this.other1 = other1;
	}
	public String getOther1(){
		return this.other1;
	}
	
	public void setOther2(String other2){
		this.other2 = other2;
	}
	public String getOther2(){
		return this.other2;
	}
	
	public void setXlpaytime(String xlpaytime){
		this.xlpaytime = xlpaytime;
	}
	public String getXlpaytime(){
		return this.xlpaytime;
	}
	
	public void setXlpayid(String xlpayid){
		this.xlpayid = xlpayid;
	}
	public String getXlpayid(){
		return this.xlpayid;
	}
	
	public void setResulttime(String resulttime){
		this.resulttime = resulttime;
	}
	public String getResulttime(){
		return this.resulttime;
	}
	
	public void setRechargestatus(String rechargestatus){
		this.rechargestatus = rechargestatus;
	}
	public String getRechargestatus(){
		return this.rechargestatus;
	}
	
	public void setBalancedate(String balancedate){
		this.balancedate = balancedate;
	}
	public String getBalancedate(){
		return this.balancedate;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return this.remark;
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
	public void setOrderamt(Double orderamt){
		this.orderamt = orderamt;
	}
	public Double getOrderamt(){
		return this.orderamt;
	}
	public void setPayedvalue(Double payedvalue){
		this.payedvalue = payedvalue;
	}
	public Double getPayedvalue(){
		return this.payedvalue;
	}
	public void setExchangerate(Double exchangerate){
		this.exchangerate = exchangerate;
	}
	public Double getExchangerate(){
		return this.exchangerate;
	}
	
	public void setFactamt(Double factamt){
		this.factamt = factamt;
	}
	public Double getFactamt(){
		return this.factamt;
	}
	public void setFareamt(Double fareamt){
		this.fareamt = fareamt;
	}
	public Double getFareamt(){
		return this.fareamt;
	}
	public void setRechargetime(String rechargetime){
		this.rechargetime = rechargetime;
	}
	public String getRechargetime(){
		return this.rechargetime;
	}
	/**
	 * Accepts null, which returns the balance to its unset state; getThunderbalance then returns
	 * null rather than 0.0.
	 */
	public void setThunderbalance(Double thunderbalance){
		this.thunderbalance = thunderbalance;
	}
	public Double getThunderbalance(){
		return this.thunderbalance;
	}
	public String getFromresulttime() {
		return fromresulttime;
	}
	public void setFromresulttime(String fromresulttime) {
		this.fromresulttime = fromresulttime;
	}
	public String getToresulttime() {
		return toresulttime;
	}
	public void setToresulttime(String toresulttime) {
		this.toresulttime = toresulttime;
	}
	
}
