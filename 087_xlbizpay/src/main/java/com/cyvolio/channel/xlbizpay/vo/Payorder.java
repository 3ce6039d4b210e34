/*
 * Plain data bean for one payment order: user, order date and time, amount, pay type and source,
 * status, client IP, error code, business numbers and type, order id, two ext fields, remark, a
 * processing time and refer. Two @Extendable fields hold a from/to date pair. Each accessor only
 * copies a value in or out, with no validation. The class keeps Object's identity-based equals and
 * hashCode, so two orders with equal fields are still unequal.
 */
package com.cyvolio.channel.xlbizpay.vo;

import com.cyvolio.common.util.Extendable;

public class Payorder {

	/**
	 * A primitive long, so an unassigned seqid reads 0 rather than null.
	 */
	private long seqid;
	
	private String userid;
	
	private String username;
	
	/**
	 * Date and time are kept as two separate strings, in whatever format the caller sets; nothing
	 * here joins or parses them.
	 */
	private String orderdate;
	
	private String ordertime;
	
	/**
	 * A double, so amounts carry binary rounding; its setter stores negative, NaN or infinite
	 * values unchanged.
	 */
	private double orderamt;
	
	private String paytype;
	
	private String paysource;
	
	private String paystatus;
	
	private String userip;
	
	private String errcode;
	
	private String bizno;
	
	private String subbizno;
	
	private String biznotype;
	
	private String orderid;
	
	/**
	 * ext1 and ext2 are free spare strings that this bean gives no meaning.
	 */
	private String ext1;
	
	private String ext2;
	
	private String remark;
	private String dealTime;//处理时间
	
	private String refer;
	
	/**
	 * These dates sit apart from orderdate; the bean does not check their format or that fromdate
	 * comes before todate.
	 */
	@Extendable
	private String fromdate;

	@Extendable
	private String todate;
	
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
	
	public void setSeqid(long seqid){
		this.seqid=seqid;
	}
	
	public long getSeqid(){
		return seqid;
	}
	
	public void setUserid(String userid){
		this.userid=userid;
	}
	
	public String getUserid(){
		return userid;
	}
	
	public void setUsername(String username){
		this.username=username;
	}
	
	public String getUsername(){
		return username;
	}
	
	public void setOrderdate(String orderdate){
		this.orderdate=orderdate;
	}
	
	public String getOrderdate(){
		return orderdate;
	}
	
	public void setOrdertime(String ordertime){
		this.ordertime=ordertime;
	}
	
	public String getOrdertime(){
		return ordertime;
	}
	
	public double getOrderamt() {
		return orderamt;
	}

	public void setOrderamt(double orderamt) {
		this.orderamt = orderamt;
	}

	public void setPaytype(String paytype){
		this.paytype=paytype;
	}
	
	public String getPaytype(){
		return paytype;
	}
	
	public void setPaysource(String paysource){
		this.paysource=paysource;
	}
	
	public String getPaysource(){
		return paysource;
	}
	
	public void setPaystatus(String paystatus){
		this.paystatus=paystatus;
	}
	
	public String getPaystatus(){
		return paystatus;
	}
	
	public void setUserip(String userip){
		this.userip=userip;
	}
	
	public String getUserip(){
		return userip;
	}
	
	public void setErrcode(String errcode){
		this.errcode=errcode;
	}
	
	public String getErrcode(){
		return errcode;
	}
	
	public void setBizno(String bizno){
		this.bizno=bizno;
	}
	
	public String getBizno(){
		return bizno;
	}
	
	public void setSubbizno(String subbizno){
		this.subbizno=subbizno;
	}
	
	public String getSubbizno(){
		return subbizno;
	}
	
	public void setBiznotype(String biznotype){
		this.biznotype=biznotype;
	}
	
	public String getBiznotype(){
		return biznotype;
	}
	
	public void setOrderid(String orderid){
		this.orderid=orderid;
	}
	
	public String getOrderid(){
		return orderid;
	}
	
	public void setExt1(String ext1){
		this.ext1=ext1;
	}
	
	public String getExt1(){
		return ext1;
	}
	
	public void setExt2(String ext2){
		this.ext2=ext2;
	}
	
	public String getExt2(){
		return ext2;
	}
	
	public void setRemark(String remark){
		this.remark=remark;
	}
	
	public String getRemark(){
		return remark;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}
}
