/*
 * Carries one record of the Extalipayok kind as a mutable, serializable bean with plain accessors
 * that store and return values unchanged. Compared with Extalipay, it adds tradesn, balancedate,
 * factamt and maxseqid. It drops the two status strings, operateip, isrecharged and
 * querybalancedate. Moving data between the two therefore means copying the shared fields one by
 * one, and no code here performs that copy.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

    /**
     * No serialVersionUID is declared and the serial warning is not suppressed. Changing the
     * fields changes the computed stream version and breaks reading back earlier instances.
     */
    public class Extalipayok implements Serializable {
		/**
		 * seqid has no initializer but, as a long, starts at 0.
		 */
		private long seqid;
		private String copartnerid= "";
		private String payedby= "";
		private String usershow= "";
		/**
		 * These amounts are independent doubles with no rounding, and setting exchangerate does
		 * not recompute payedamt or payedvalue.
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
		 * factamt and fareamt are not derived from payedamt or from each other; each returns only
		 * its own last stored value.
		 */
		private double factamt;
		private double fareamt;
		private String other1= "";
		private String other2= "";
		private String tradeno= "";//外部交易号
		/**
		 * Like the other String fields with an initializer, the buyer fields read back as an empty
		 * string when unset.
		 */
		private String buyerid= "";
		private String buyeremail= "";
		/**
		 * maxseqid is a String while seqid is a long, so comparing them requires parsing outside
		 * this class. It starts as null.
		 */
		@Extendable
		private String maxseqid;
		/**
		 * fromdate and todate have no initializer, so they read back as null until set.
		 */
		@Extendable
	    private String fromdate;
	    @Extendable
	    private String todate;
		
	    public String getMaxseqid() {
			return maxseqid;
		}

		public void setMaxseqid(String maxseqid) {
			this.maxseqid = maxseqid;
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
		/**
		 * The dates are raw strings with no format check, and nothing enforces that fromdate
		 * precedes todate.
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
        public String getUsershow() {
            return usershow;
        }
        public void setUsershow(String usershow) {
            this.usershow = usershow;
        }



    }
