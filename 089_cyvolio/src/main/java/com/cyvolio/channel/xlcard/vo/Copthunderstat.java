/*
 * Holds one row of per-partner transaction statistics as plain mutable properties. Every getter
 * returns its field as stored, and every setter overwrites it with no check or conversion, so no
 * value ever depends on another. String fields start as "" and numeric fields as 0, so an unset
 * field reads as empty or zero rather than null, except facttransqtyChartFile.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Copthunderstat implements Serializable{
	   private long seqid;  // 序列
	   private String copartnerid=""; // 合作伙伴id
	   private String bizchanneltype=""; // 业务
	   /**
	    * transqty and facttransqty are stored separately and never compared here, so the
	    * transaction quantity may differ from the requested one.
	    */
	   private double transqty; // 申请数量
	   private double facttransqty; // 交易数量
	   /**
	    * The date is a plain String, so its format is whatever the caller stores; nothing parses
	    * or validates it.
	    */
	   private String balancedate=""; 
	   private String transfromtype=""; 
	   /**
	    * rate, factamt, costamt and customeamt are independent doubles. Changing the rate does not
	    * recompute any amount, so a caller that changes one must update the related amounts
	    * itself.
	    */
	   private double rate; 
	   private double factamt; 
	   private double costamt; // 成本金额
	   private double customeamt;
	   /**
	    * Fields from here down carry the Extendable annotation, which sets them apart from the
	    * fields above, but their accessors behave the same way.
	    */
	   @Extendable
	   private String fromdate="";
	   @Extendable
	   private String todate="";
	   @Extendable
	   private String copartnername="";
	   /**
	    * Unlike the other String fields, this one has no initializer, so its getter returns null
	    * until a value is set.
	    */
	   @Extendable
	   private String facttransqtyChartFile;
	   
	   public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public double getFactamt() {
		return factamt;
	}
	public void setFactamt(double factamt) {
		this.factamt = factamt;
	}
	public double getCostamt() {
		return costamt;
	}
	public void setCostamt(double costamt) {
		this.costamt = costamt;
	}
	public double getCustomeamt() {
		return customeamt;
	}
	public void setCustomeamt(double customeamt) {
		this.customeamt = customeamt;
	}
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
	public String getBizchanneltype() {
		return bizchanneltype;
	}
	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}
	public double getTransqty() {
		return transqty;
	}
	public void setTransqty(double transqty) {
		this.transqty = transqty;
	}
	public double getFacttransqty() {
		return facttransqty;
	}
	public void setFacttransqty(double facttransqty) {
		this.facttransqty = facttransqty;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getTransfromtype() {
		return transfromtype;
	}
	public void setTransfromtype(String transfromtype) {
		this.transfromtype = transfromtype;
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
	public String getCopartnername() {
		return copartnername;
	}
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
	public String getFacttransqtyChartFile() {
		return facttransqtyChartFile;
	}
	public void setFacttransqtyChartFile(String facttransqtyChartFile) {
		this.facttransqtyChartFile = facttransqtyChartFile;
	}
	   
}
