/*
 * Carries one record of the Ext99billrechargelog kind as a mutable, serializable bean. It holds a
 * smaller field set than Ext99billok: a single amount plus the rechargeresult and rechargedesc
 * strings. Each of these is read and written through plain accessors with no checks.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

    /**
     * No serialVersionUID is declared, so changing the fields changes the computed stream version
     * and breaks reading back instances written earlier.
     */
    @SuppressWarnings("serial")
    public class Ext99billrechargelog implements Serializable {
    	private long seqid= (long) 0;
		private String copartnerid= "";
		private String payedby= "";
		private String usershow= "";
		/**
		 * payedvalue is the only amount kept. It is a double that defaults to 0.0, so an unset
		 * amount reads back as zero rather than as missing.
		 */
		private double payedvalue;
		private String orderid= "";
		private String resultfrom= "";
		private String resultby= "";
		/**
		 * rechargeresult and rechargedesc are free strings that default to empty. Nothing here
		 * limits them to a fixed set of values.
		 */
		private String rechargeresult= "";
		private String rechargedesc= "";
		private String inputtime= "";
		private String inputip= "";
		@Extendable
	    private String fromdate;
	    @Extendable
	    private String todate;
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

		public String getOrderid() {
			return orderid;
		}
		public void setOrderid(String orderid) {
			this.orderid = orderid;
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
		public String getRechargeresult() {
			return rechargeresult;
		}
		public void setRechargeresult(String rechargeresult) {
			this.rechargeresult = rechargeresult;
		}
		public String getRechargedesc() {
			return rechargedesc;
		}
		public void setRechargedesc(String rechargedesc) {
			this.rechargedesc = rechargedesc;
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
