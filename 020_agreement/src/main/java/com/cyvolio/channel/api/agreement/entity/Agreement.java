/*
 * Holds one day's counts for one pay type: payment requests, successful payments, signed and
 * unsigned, plus two total fields. ResultDirector merges these into one per balanceDate, using
 * that field as both map key and sort key, so it must be zero-padded year-month-day for date order
 * to hold. The counts are ints that start at 0, so any count that no query sets reads as 0.
 */
package com.cyvolio.channel.api.agreement.entity;

public class Agreement {
	private String balanceDate;//年月日期：如2017-01-01
	private String payType;//支付方式：如AM;W5;AS;E3;YM等
	private int payReqNum;//请求支付数
	private int payOkNum;//成功支付数
	private int paySumNum;//支付总数
	private int signNum;//已签约数
	private int unsignNum;//未签约数
	private int signSumNum;//签约总数
	public String getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public int getPayReqNum() {
		return payReqNum;
	}
	public void setPayReqNum(int payReqNum) {
		this.payReqNum = payReqNum;
	}
	public int getPayOkNum() {
		return payOkNum;
	}
	public void setPayOkNum(int payOkNum) {
		this.payOkNum = payOkNum;
	}
	public int getPaySumNum() {
		return paySumNum;
	}
	public void setPaySumNum(int paySumNum) {
		this.paySumNum = paySumNum;
	}
	public int getSignNum() {
		return signNum;
	}
	public void setSignNum(int signNum) {
		this.signNum = signNum;
	}
	public int getUnsignNum() {
		return unsignNum;
	}
	public void setUnsignNum(int unsignNum) {
		this.unsignNum = unsignNum;
	}
	public int getSignSumNum() {
		return signSumNum;
	}
	public void setSignSumNum(int signSumNum) {
		this.signSumNum = signSumNum;
	}
	
}
