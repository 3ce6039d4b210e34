/*
 * Serializable holder for one transaction record: kind, transby, int value and balance, time,
 * order and channel ids, balance date, trade number and remark, plus fromdate/todate extras that
 * have no initializer and stay null. Besides plain accessors, getHashDB and getHashTB derive two
 * hash strings from transby through Utility. Both therefore depend on transby being set first;
 * otherwise they pass the default empty string.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.channel.xlcard.util.Utility;

import java.io.Serializable;

public class Qrytrans implements Serializable   {   

	private long seqid;
	private String transkind = "";
	private String transby = "";
	/**
	 * Both amounts are ints; no setter checks sign or keeps transbalance in step with transvalue.
	 */
	private int transvalue;
	private int transbalance;
	private String transtime = "";
	private String orderid = "";
	private String channelno = "";
	private String balancedate = "";
	private String tradesn = "";
	private String remark = "";
	private String edittime = "";
	//扩展字段
	private String fromdate;
	private String todate;	
	
	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getTranskind() {
		return transkind;
	}

	public void setTranskind(String transkind) {
		this.transkind = transkind;
	}

	public String getTransby() {
		return transby;
	}

	public void setTransby(String transby) {
		this.transby = transby;
	}

	public int getTransvalue() {
		return transvalue;
	}

	public void setTransvalue(int transvalue) {
		this.transvalue = transvalue;
	}

	public int getTransbalance() {
		return transbalance;
	}

	public void setTransbalance(int transbalance) {
		this.transbalance = transbalance;
	}

	public String getTranstime() {
		return transtime;
	}

	public void setTranstime(String transtime) {
		this.transtime = transtime;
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

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getTradesn() {
		return tradesn;
	}

	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	// 0: database hash, 1: table hash
	public String getHashDB() throws Exception
    {
        // Differs from getHashTB only in the selector passed along with transby; any exception
        // from Utility propagates through the declared throws Exception.
        return Utility.getXunleiIdHash(transby, 0);
    }

    /**
     * Reads transby at call time, so changing transby between reading one hash and the other
     * yields hashes of different transby values.
     */
    public String getHashTB() throws Exception
    {
        return Utility.getXunleiIdHash(transby, 1);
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
}
