/*
 * Plain data bean with the same 28 fields, of the same types, as Payorderok, accessors included.
 * Neither class extends the other, so a record is moved between them by copying each field, and a
 * field added to Payorderok has to be added here by hand to keep the two parallel. Like the other
 * beans, it uses Object's identity equality and has no validation.
 */
package com.cyvolio.channel.xlbizpay.vo;

import com.cyvolio.common.util.Extendable;

public class Payorderokhis {

	/**
	 * A primitive long has no null, so an absent id and id 0 look the same.
	 */
	private long seqid;
	
	private String userid;
	
	private String username;
	
	private String orderdate;
	
	private String ordertime;
	
	/**
	 * successdate and successtime are strings apart from orderdate and ordertime, and no format is
	 * enforced on them.
	 */
	private String successdate;
	
	private String successtime;
	
	/**
	 * orderamt, fareamt and factamt are independent doubles; nothing here derives one from the
	 * others or rounds them.
	 */
	private double orderamt;
	
	private double fareamt;
	
	private double factamt;
	
	private String paytype;
	
	private String paysource;
	
	private String openvipstatus;
	
	private String userip;
	
	private String bizno;
	
	private String subbizno;
	
	private String biznotype;
	
	private String orderid;
	
	private String xlpayid;
	
	private String xlpaytime;
	
	private String opresult;
	
	/**
	 * A plain string that this bean never parses or compares.
	 */
	private String locktime;
	
	private String ext1;
	
	private String ext2;
	
	private String remark;
	
	private String refer;
	
	@Extendable
	private String fromdate;
	
	@Extendable
	private String todate;
	
	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	public double getOrderamt() {
		return orderamt;
	}

	/**
	 * Assigns any double as given, negative or NaN included, as do the fare and fact setters.
	 */
	public void setOrderamt(double orderamt) {
		this.orderamt = orderamt;
	}

	public double getFareamt() {
		return fareamt;
	}

	public void setFareamt(double fareamt) {
		this.fareamt = fareamt;
	}

	public double getFactamt() {
		return factamt;
	}

	public void setFactamt(double factamt) {
		this.factamt = factamt;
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
	
	public void setSuccessdate(String successdate){
		this.successdate=successdate;
	}
	
	public String getSuccessdate(){
		return successdate;
	}
	
	public void setSuccesstime(String successtime){
		this.successtime=successtime;
	}
	
	public String getSuccesstime(){
		return successtime;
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
	
	public void setOpenvipstatus(String openvipstatus){
		this.openvipstatus=openvipstatus;
	}
	
	public String getOpenvipstatus(){
		return openvipstatus;
	}
	
	public void setUserip(String userip){
		this.userip=userip;
	}
	
	public String getUserip(){
		return userip;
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
	
	public void setXlpayid(String xlpayid){
		this.xlpayid=xlpayid;
	}
	
	public String getXlpayid(){
		return xlpayid;
	}
	
	public void setXlpaytime(String xlpaytime){
		this.xlpaytime=xlpaytime;
	}
	
	public String getXlpaytime(){
		return xlpaytime;
	}
	
	public void setOpresult(String opresult){
		this.opresult=opresult;
	}
	
	public String getOpresult(){
		return opresult;
	}
	
	public void setLocktime(String locktime){
		this.locktime=locktime;
	}
	
	public String getLocktime(){
		return locktime;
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
}
