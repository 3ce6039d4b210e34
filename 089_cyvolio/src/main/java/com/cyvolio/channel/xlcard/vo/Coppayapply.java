/*
 * Holds one company-payment application for a channel. It records the payment date and amount, the
 * channel's own transfer amount and references, the reconciliation date, applicant data, a single
 * first-review stamp and a version number. All accessors read or replace one field directly, with
 * no validation, so status codes, dates and amounts are taken as given. The @Extendable part adds
 * the channel name, a date range, a status array and a payment-amount range; the array and the two
 * amount bounds start as null, the rest as "".
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 渠道公司付款操作申请表
 */
public class Coppayapply implements Serializable {
	
	//columns START
	/**
	 * seqid
	 */
	private long seqid;
	/**
	 * 渠道编号
	 */
	private String copartnerid = "";
	/**
	 * 日期
	 */
	private String paydate = "";
	/**
	 * 金额
	 */
	private double payamt;
	/**
	 * 渠道打款金额
	 */
	private String channelamt = "";
	/**
	 * 渠道编号
	 */
	private String channelno = "";
	/**
	 * 渠道流水号
	 */
	private String tradesn = "";
	/**
	 * 清算日期
	 */
	private String balancedate = "";
	/**
	 * 申请单号
	 */
	private String applynotecd = "";
	/**
	 * 申请状态：1：待审核，2：审核通过，3：审核不通过，4：已受理，5：已取消
	 */
	private String applystatus = "";
	/**
	 * 申请人
	 */
	private String applyby = "";
	/**
	 * 申请时间
	 */
	private String applytime = "";
	/**
	 * 申请ip
	 */
	private String applyip = "";
	/**
	 * 申请备注
	 */
	private String applyremark = "";
	/**
	 * 一审员
	 */
	private String check1by = "";
	/**
	 * 一审时间
	 */
	private String check1time = "";
	/**
	 * 一审ip
	 */
	private String check1ip = "";
	/**
	 * 一审备注
	 */
	private String check1remark = "";
	/**
	 * 一审结果
	 */
	private String check1result = "";
	/**
	 * verid has no field note; like seqid it starts at 0 because neither has an initializer, and
	 * the class never changes it on its own.
	 */
	private long verid;
	//columns END

	/**
	 * seqid
	 */
	public long getSeqid(){
		return seqid;
	}

	/**
	 * seqid
	 */
	public void setSeqid(long value) {
		this.seqid = value;
	}
	
	/**
	 * 渠道编号
	 */
	public String getCopartnerid(){
		return copartnerid;
	}

	/**
	 * 渠道编号
	 */
	public void setCopartnerid(String value) {
		this.copartnerid = value;
	}
	
	/**
	 * 日期
	 */
	public String getPaydate(){
		return paydate;
	}

	/**
	 * 日期
	 */
	public void setPaydate(String value) {
		this.paydate = value;
	}
	
	/**
	 * 金额
	 */
	public double getPayamt(){
		return payamt;
	}

	/**
	 * 金额
	 */
	public void setPayamt(double value) {
		// payamt is a double while channelamt is a String; nothing here parses or compares them,
		// so any mismatch between the two is stored as is.
		this.payamt = value;
	}
	
	/**
	 * 渠道打款金额
	 */
	public String getChannelamt(){
		return channelamt;
	}

	/**
	 * 渠道打款金额
	 */
	public void setChannelamt(String value) {
		// Kept as text, so a value such as "1000.50" or a non-numeric entry is stored and returned
		// verbatim.
		this.channelamt = value;
	}
	
	/**
	 * 渠道编号
	 */
	public String getChannelno(){
		return channelno;
	}

	/**
	 * 渠道编号
	 */
	public void setChannelno(String value) {
		this.channelno = value;
	}
	
	/**
	 * 渠道流水号
	 */
	public String getTradesn(){
		return tradesn;
	}

	/**
	 * 渠道流水号
	 */
	public void setTradesn(String value) {
		this.tradesn = value;
	}
	
	/**
	 * 清算日期
	 */
	public String getBalancedate(){
		return balancedate;
	}

	/**
	 * 清算日期
	 */
	public void setBalancedate(String value) {
		this.balancedate = value;
	}
	
	/**
	 * 申请单号
	 */
	public String getApplynotecd(){
		return applynotecd;
	}

	/**
	 * 申请单号
	 */
	public void setApplynotecd(String value) {
		this.applynotecd = value;
	}
	
	/**
	 * 申请状态：1：待审核，2：审核通过，3：审核不通过，4：已受理，5：已取消
	 */
	public String getApplystatus(){
		return applystatus;
	}

	/**
	 * 申请状态：1：待审核，2：审核通过，3：审核不通过，4：已受理，5：已取消
	 */
	public void setApplystatus(String value) {
		// The field note gives codes "1" to "5". Any string is stored, and nothing requires a
		// review result before "4" or "5" is set.
		this.applystatus = value;
	}
	
	/**
	 * 申请人
	 */
	public String getApplyby(){
		return applyby;
	}

	/**
	 * 申请人
	 */
	public void setApplyby(String value) {
		this.applyby = value;
	}
	
	/**
	 * 申请时间
	 */
	public String getApplytime(){
		return applytime;
	}

	/**
	 * 申请时间
	 */
	public void setApplytime(String value) {
		this.applytime = value;
	}
	
	/**
	 * 申请ip
	 */
	public String getApplyip(){
		return applyip;
	}

	/**
	 * 申请ip
	 */
	public void setApplyip(String value) {
		this.applyip = value;
	}
	
	/**
	 * 申请备注
	 */
	public String getApplyremark(){
		return applyremark;
	}

	/**
	 * 申请备注
	 */
	public void setApplyremark(String value) {
		this.applyremark = value;
	}
	
	/**
	 * 一审员
	 */
	public String getCheck1by(){
		return check1by;
	}

	/**
	 * 一审员
	 */
	public void setCheck1by(String value) {
		// Only a first-review stamp (check1*) exists here, unlike the check2* fields of
		// Copcreditapply. Its fields are set one by one, so a result may be recorded without a
		// reviewer, time or IP.
		this.check1by = value;
	}
	
	/**
	 * 一审时间
	 */
	public String getCheck1time(){
		return check1time;
	}

	/**
	 * 一审时间
	 */
	public void setCheck1time(String value) {
		this.check1time = value;
	}
	
	/**
	 * 一审ip
	 */
	public String getCheck1ip(){
		return check1ip;
	}

	/**
	 * 一审ip
	 */
	public void setCheck1ip(String value) {
		this.check1ip = value;
	}
	
	/**
	 * 一审备注
	 */
	public String getCheck1remark(){
		return check1remark;
	}

	/**
	 * 一审备注
	 */
	public void setCheck1remark(String value) {
		this.check1remark = value;
	}
	
	/**
	 * 一审结果
	 */
	public String getCheck1result(){
		return check1result;
	}

	/**
	 * 一审结果
	 */
	public void setCheck1result(String value) {
		this.check1result = value;
	}
	
	public long getVerid(){
		return verid;
	}

	public void setVerid(long value) {
		this.verid = value;
	}
	
	/**
	 * 渠道名称
	 */
	@Extendable
	private String copartnername = "";
	
	/**
	 * 渠道名称
	 */
	public String getCopartnername(){
		return copartnername;
	}

	/**
	 * 渠道名称
	 */
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
	
	
	//extend
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	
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
	//申请的多类状态
	@Extendable
	private String[] someapplystatus;
	public String[] getSomeapplystatus() {
		return someapplystatus;
	}
	/**
	 * Keeps the given array reference, so the getter hands back the same array and any element
	 * changes by the caller show through; null until set.
	 */
	public void setSomeapplystatus(String[] someapplystatus) {
		this.someapplystatus = someapplystatus;
	}
	//公司汇款金额范围
	@Extendable
	private String frompayamt;
	@Extendable
	private String topayamt;
	public String getFrompayamt() {
		return frompayamt;
	}
	/**
	 * The range bounds are Strings, while payamt is a double; nothing here checks that frompayamt
	 * is not greater than topayamt.
	 */
	public void setFrompayamt(String frompayamt) {
		this.frompayamt = frompayamt;
	}
	public String getTopayamt() {
		return topayamt;
	}
	public void setTopayamt(String topayamt) {
		this.topayamt = topayamt;
	}
	
}
