/*
 * Carries one record of the Extalipay kind as a mutable, serializable bean. It holds a payer,
 * amounts, order and channel references, two status strings and buyer details. Each field is read
 * and written through plain accessors that store values unchanged, with no validation or derived
 * values. Unlike the Ext99bill classes, it does not suppress the serial warning, so serial lint
 * checks flag the missing serialVersionUID. Either way, the stream version is computed from the
 * class shape and changes whenever fields change.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

    public class Extalipay implements Serializable {
    	
		/**
		 * seqid has no initializer, but as a long field it still starts at 0.
		 */
		private long seqid;
		private String copartnerid= "";
		private String payedby= "";
		private String usershow= "";
		/**
		 * The amounts are independent doubles without rounding. For example, storing exchangerate
		 * 0.5 and payedvalue 100 leaves payedamt at its own last value, 0.0 if never set.
		 */
		private double payedvalue;
		private double payedamt;
		private double exchangerate;
		private String currtype= "";
		private String extproductno= "";
		private String orderid= "";
		private String channelno= "";
		private String inputtime= "";
		private String inputip= "";
		private String resultfrom= "";
		private String resultby= "";
		private String resulttime= "";
		/**
		 * extalipaystatus and rechargestatus are separate strings. Setting one never updates the
		 * other, and neither is limited to fixed codes here.
		 */
		private String extalipaystatus= "";
		private String rechargestatus= "";
		private String other1= "";
		private String other2= "";
		private String tradeno= "";//外部交易号 
		/**
		 * The buyer fields default to an empty string, so an unset value cannot be told apart from
		 * an explicit "".
		 */
		private String buyerid= "";
		private String buyeremail= "";
		/**
		 * fareamt is a separate double that no accessor computes from the other amounts.
		 */
		private double fareamt;
		/**
		 * fromdate, todate and operateip have no initializer and read back as null until set.
		 */
		@Extendable
	    private String fromdate;
	    @Extendable
	    private String todate;
	    @Extendable
	    private String operateip;
	    /**
	     * isrecharged starts at 0, and its setter stores any int, so values other than 0 and 1 are
	     * kept as given.
	     */
	    @Extendable
	    private int isrecharged=0;
	    @Extendable
	    private String querybalancedate = "";

		public long getSeqid() {
			return seqid;
		}

		/**
		 * Like every setter here, it accepts any value, including zero or negative ids, and stores
		 * it without checks.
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

		public String getExtalipaystatus() {
			return extalipaystatus;
		}

		public void setExtalipaystatus(String extalipaystatus) {
			this.extalipaystatus = extalipaystatus;
		}

		public String getRechargestatus() {
			return rechargestatus;
		}

		public void setRechargestatus(String rechargestatus) {
			this.rechargestatus = rechargestatus;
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

		public double getFareamt() {
			return fareamt;
		}

		public void setFareamt(double fareamt) {
			this.fareamt = fareamt;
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

		public String getOperateip() {
			return operateip;
		}

		public void setOperateip(String operateip) {
			this.operateip = operateip;
		}

		public String getUsershow() {
			return usershow;
		}

		public void setUsershow(String usershow) {
			this.usershow = usershow;
		}

		public int getIsrecharged() {
			return isrecharged;
		}

		public void setIsrecharged(int isrecharged) {
			this.isrecharged = isrecharged;
		}

		public String getQuerybalancedate() {
			return querybalancedate;
		}

		public void setQuerybalancedate(String querybalancedate) {
			this.querybalancedate = querybalancedate;
		}

    }
