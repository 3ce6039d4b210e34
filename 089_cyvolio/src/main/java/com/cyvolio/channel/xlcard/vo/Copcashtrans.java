/*
 * Records one channel account transaction. It holds which channel and account type, a type code
 * for the kind of movement, the amount and the balance after it, payment references, the
 * reconciliation date, and who applied and when. Getters and setters copy values in and out with
 * no validation, and transbalance is stored as given rather than computed from transamt. The
 * @Extendable fromdate, todate and transvalue follow the record columns and are not linked to them
 * in this class.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//渠道现金账户交易 
public class Copcashtrans implements Serializable {
	private long seqid;
	/**
	 * 渠道编号
	 */
	private String copartnerid = "";
	/**
	 * 渠道账户类型，对应Copbizchannel.BIZCHANNELTYPE
	 */
	private String bizchanneltype = "";
	/**
	 * 渠道账户类型，1现金账户、2返利账户
	 */
	private String bcaccounttype = "";
	/**
	 * 渠道现金交易类型，1公司付款入账、2返利转现金、3回收卡入账、4买入卡出账、5回收返利入账、6转账支出、7转账收入、8开通大客户额度
	 */
	private String copcashtranstype = "";
	/**
	 * 交易金额，单位分
	 */
	private double transamt;
	/**
	 * 交易后余额，单位分
	 */
	private double transbalance;
	/**
	 * 渠道编号，当为公司付款操作时必填
	 */
	private String channelno = "";
	/**
	 * 渠道流水号，公司付款操作时，可录入渠道的流水号
	 */
	private String tradesn = "";
	/**
	 * 对帐日期，格式yyyymmdd
	 */
	private String balancedate = "";
	/**
	 * 申请单号
	 */
	private String applynotecd = "";
	/**
	 * 操作人
	 */
	private String applyby = "";
	/**
	 * 操作时间
	 */
	private String applytime = "";
	/**
	 * 最后修改时间
	 */
	private String edittime = "";
	/**
	 * 备注
	 */
	private String remark = "";
	/**
	 * seqid
	 */
	public long getSeqid() {
		return seqid;
	}

	/**
	 * seqid
	 */
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	/**
	 * 渠道编号
	 */
	public String getCopartnerid() {
		return copartnerid;
	}

	/**
	 * 渠道编号
	 */
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	/**
	 * 渠道账户类型，对应Copbizchannel.BIZCHANNELTYPE
	 */
	public String getBizchanneltype() {
		return bizchanneltype;
	}

	/**
	 * 渠道账户类型，对应Copbizchannel.BIZCHANNELTYPE
	 */
	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}

	/**
	 * 渠道账户类型，1现金账户、2返利账户
	 */
	public String getBcaccounttype() {
		return bcaccounttype;
	}

	/**
	 * 渠道账户类型，1现金账户、2返利账户
	 */
	public void setBcaccounttype(String bcaccounttype) {
		// The field note gives "1" for cash and "2" for rebate; any other string, or the default
		// "", is stored without complaint.
		this.bcaccounttype = bcaccounttype;
	}

	/**
	 * 渠道现金交易类型，1公司付款入账、2返利转现金、3回收卡入账、4买入卡出账、5回收返利入账、6转账支出、7转账收入、8开通大客户额度
	 */
	public String getCopcashtranstype() {
		return copcashtranstype;
	}

	/**
	 * 渠道现金交易类型，1公司付款入账、2返利转现金、3回收卡入账、4买入卡出账、5回收返利入账、6转账支出、7转账收入、8开通大客户额度
	 */
	public void setCopcashtranstype(String copcashtranstype) {
		// The field note gives codes "1" to "8", but this setter does not check the range, and
		// nothing here ties the sign of transamt to the code.
		this.copcashtranstype = copcashtranstype;
	}

	/**
	 * 交易金额，单位分
	 */
	public double getTransamt() {
		return transamt;
	}

	/**
	 * 交易金额，单位分
	 */
	public void setTransamt(double transamt) {
		// The amount is a double in fen while transvalue is an int; setting one leaves the other
		// unchanged.
		this.transamt = transamt;
	}

	/**
	 * 交易后余额，单位分
	 */
	public double getTransbalance() {
		return transbalance;
	}

	/**
	 * 交易后余额，单位分
	 */
	public void setTransbalance(double transbalance) {
		// The class does no arithmetic: given a prior balance of 10000 and transamt 2500, the
		// caller supplies the resulting balance itself.
		this.transbalance = transbalance;
	}

	/**
	 * 渠道编号，当为公司付款操作时必填
	 */
	public String getChannelno() {
		return channelno;
	}

	/**
	 * 渠道编号，当为公司付款操作时必填
	 */
	public void setChannelno(String channelno) {
		// The field note makes this required for company payments (type "1"), but the setter
		// enforces nothing, and the default "" passes through unchanged.
		this.channelno = channelno;
	}

	/**
	 * 渠道流水号，公司付款操作时，可录入渠道的流水号
	 */
	public String getTradesn() {
		return tradesn;
	}

	/**
	 * 渠道流水号，公司付款操作时，可录入渠道的流水号
	 */
	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}

	/**
	 * 对帐日期，格式yyyymmdd
	 */
	public String getBalancedate() {
		return balancedate;
	}

	/**
	 * 对帐日期，格式yyyymmdd
	 */
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	/**
	 * 申请单号
	 */
	public String getApplynotecd() {
		return applynotecd;
	}

	/**
	 * 申请单号
	 */
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}

	/**
	 * 操作人
	 */
	public String getApplyby() {
		return applyby;
	}

	/**
	 * 操作人
	 */
	public void setApplyby(String applyby) {
		this.applyby = applyby;
	}

	/**
	 * 操作时间
	 */
	public String getApplytime() {
		return applytime;
	}

	/**
	 * 操作时间
	 */
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}

	/**
	 * 最后修改时间
	 */
	public String getEdittime() {
		return edittime;
	}

	/**
	 * 最后修改时间
	 */
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	/**
	 * 备注
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 渠道名称
	 */
	private String copartnername = "";

	/**
	 * 渠道名称
	 */
	public String getCopartnername() {
		return copartnername;
	}

	/**
	 * 渠道名称
	 */
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	// extend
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

	// 变化金额
	@Extendable
	private int transvalue;

	/**
	 * Defaults to 0, so an unset value cannot be told apart from a zero change.
	 */
	public int getTransvalue() {
		return transvalue;
	}

	public void setTransvalue(int transvalue) {
		this.transvalue = transvalue;
	}

}
