/*
 * Carries one record of the Ext99billok kind as a mutable, serializable bean. Every field has a
 * plain getter and setter that store and return the value as given, with no validation, conversion
 * or derived values, so any rule linking the amounts, dates or ids is up to the callers. Most
 * String fields start as an empty string, while the four fields tagged @Extendable have no
 * initializer and start as null, so code that reads them before setting them must handle null.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

    /**
     * No serialVersionUID is declared, so the JVM computes the stream version from the class
     * shape. Adding, removing or retyping a field makes instances serialized before that change
     * fail to deserialize; the annotation only silences the compiler warning about this.
     */
    @SuppressWarnings("serial")
    public class Ext99billok implements Serializable {
    	/**
    	 * The cast and the zero match the default a long field gets anyway. seqid is numeric,
    	 * unlike maxseqid further down, which is kept as a String and never converted here.
    	 */
    	private long seqid= (long) 0;
		private String copartnerid= "";
		private String payedby= "";
		private String usershow= "";
		/**
		 * The amounts are doubles with no rounding or fixed scale, and nothing here ties
		 * payedvalue, payedamt and exchangerate together. For example, setting payedvalue to 100
		 * and exchangerate to 0.5 leaves payedamt at whatever was last stored, or 0.0 if it was
		 * never set.
		 */
		private double payedvalue;
		private double payedamt;
		private double exchangerate;
		private String currtype= "";
		private String extproductno= "";
		private String orderid= "";
		private String channelno= "";
		private String tradesn= "";
		private String balancedate= "";
		private String inputtime= "";
		private String inputip= "";
		private String resultfrom= "";
		private String resultby= "";
		private String resulttime= "";
		/**
		 * factamt and fareamt are independent as well: no getter computes either one from the
		 * other or from payedamt.
		 */
		private double factamt;
		private double fareamt;
		private String other1= "";
		private String other2= "";
		/**
		 * The bank and card fields default to an empty string, so the getter cannot show whether a
		 * value was never set or was explicitly set to "".
		 */
		private String bankid="";
		private String dealid="";
		private String bankdealid="";
		private String dealtime="";
		private String cardnumber="";
		private String cardpwd="";
		@Extendable
	    private String fromdate;
	    @Extendable
	    private String todate;
        /**
         * maxseqid is a String even though seqid is a long. Any numeric comparison between the two
         * has to parse it outside this class.
         */
        @Extendable
        private String maxseqid;
		@Extendable
	    private String notincludeproduct;
		public long getSeqid() {
			return seqid;
		}
		/**
		 * Setters do no checks. A zero or negative seqid, or a null passed to any String setter,
		 * is stored and later returned exactly as given.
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

		/**
		 * fromdate and todate are kept as raw strings. No format is checked, and nothing enforces
		 * that fromdate comes before todate.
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
		public String getBankid() {
			return bankid;
		}
		public void setBankid(String bankid) {
			this.bankid = bankid;
		}
		public String getDealid() {
			return dealid;
		}
		public void setDealid(String dealid) {
			this.dealid = dealid;
		}
		public String getBankdealid() {
			return bankdealid;
		}
		public void setBankdealid(String bankdealid) {
			this.bankdealid = bankdealid;
		}
		public String getDealtime() {
			return dealtime;
		}
		public void setDealtime(String dealtime) {
			this.dealtime = dealtime;
		}
		public String getCardnumber() {
			return cardnumber;
		}
		public void setCardnumber(String cardnumber) {
			this.cardnumber = cardnumber;
		}
		public String getCardpwd() {
			return cardpwd;
		}
		public void setCardpwd(String cardpwd) {
			this.cardpwd = cardpwd;
		}

		public String getMaxseqid() {
			return maxseqid;
		}

		public void setMaxseqid(String maxseqid) {
			this.maxseqid = maxseqid;
		}
		public String getNotincludeproduct() {
			return notincludeproduct;
		}
		public void setNotincludeproduct(String notincludeproduct) {
			this.notincludeproduct = notincludeproduct;
		}
		public String getUsershow() {
			return usershow;
		}
		public void setUsershow(String usershow) {
			this.usershow = usershow;
		}


    }
