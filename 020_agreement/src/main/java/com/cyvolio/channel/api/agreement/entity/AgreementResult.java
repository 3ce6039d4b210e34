package com.cyvolio.channel.api.agreement.entity;

/**
 * One response row per balanceDate, holding request, success, signed and unsigned counts as
 * separate int fields for each of four channels: AM, W5, E3 and phone. Each group repeats the same
 * four counts in the same order, so a new channel needs four fields and their accessors added the
 * same way. The phone group, unlike the other three, is named with a word and not with a pay-type
 * code from Constants. The controller puts a list of these rows under the result key. Every count
 * starts at 0, so a channel with no data on a date reads as zero and is not left out.
 */
public class AgreementResult {
	private String balanceDate;//年月日期：如2017-01-01
	/** AMOUNT暂充 */
	private int payReqAM;//请求支付数
	private int payOkAM;//成功支付数
	private int signNumAM;//已签约数
	private int unSignNumAM;//未签约数
	/** 代扣  微信扫码*/
	private int payReqW5;//请求支付数
	private int payOkW5;//成功支付数
	private int signNumW5;//已签约数
	private int unSignNumW5;//未签约数
	/**代扣  易宝B2C*/
	private int payReqE3;//请求支付数
	private int payOkE3;//成功支付数
	private int signNumE3;//已签约数
	private int unSignNumE3;//未签约数
	/**手机充值*/
	private int payReqPhone;//请求支付数
	private int payOkPhone;//成功支付数
	private int signNumPhone;//已签约数
	private int unSignNumPhone;//未签约数
	
	/**
	 * The unsigned accessors are spelled getUnSignNum…, with a capital S, while Agreement uses
	 * getUnsignNum. Code that copies between the two classes must map these names by hand.
	 */
	public String getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}
	public int getPayReqAM() {
		return payReqAM;
	}
	public void setPayReqAM(int payReqAM) {
		this.payReqAM = payReqAM;
	}
	public int getPayOkAM() {
		return payOkAM;
	}
	public void setPayOkAM(int payOkAM) {
		this.payOkAM = payOkAM;
	}
	public int getSignNumAM() {
		return signNumAM;
	}
	public void setSignNumAM(int signNumAM) {
		this.signNumAM = signNumAM;
	}
	public int getUnSignNumAM() {
		return unSignNumAM;
	}
	public void setUnSignNumAM(int unSignNumAM) {
		this.unSignNumAM = unSignNumAM;
	}
	public int getPayReqW5() {
		return payReqW5;
	}
	public void setPayReqW5(int payReqW5) {
		this.payReqW5 = payReqW5;
	}
	public int getPayOkW5() {
		return payOkW5;
	}
	public void setPayOkW5(int payOkW5) {
		this.payOkW5 = payOkW5;
	}
	public int getSignNumW5() {
		return signNumW5;
	}
	public void setSignNumW5(int signNumW5) {
		this.signNumW5 = signNumW5;
	}
	public int getUnSignNumW5() {
		return unSignNumW5;
	}
	public void setUnSignNumW5(int unSignNumW5) {
		this.unSignNumW5 = unSignNumW5;
	}
	public int getPayReqE3() {
		return payReqE3;
	}
	public void setPayReqE3(int payReqE3) {
		this.payReqE3 = payReqE3;
	}
	public int getPayOkE3() {
		return payOkE3;
	}
	public void setPayOkE3(int payOkE3) {
		this.payOkE3 = payOkE3;
	}
	public int getSignNumE3() {
		return signNumE3;
	}
	public void setSignNumE3(int signNumE3) {
		this.signNumE3 = signNumE3;
	}
	public int getUnSignNumE3() {
		return unSignNumE3;
	}
	public void setUnSignNumE3(int unSignNumE3) {
		this.unSignNumE3 = unSignNumE3;
	}
	public int getPayReqPhone() {
		return payReqPhone;
	}
	public void setPayReqPhone(int payReqPhone) {
		this.payReqPhone = payReqPhone;
	}
	public int getPayOkPhone() {
		return payOkPhone;
	}
	public void setPayOkPhone(int payOkPhone) {
		this.payOkPhone = payOkPhone;
	}
	public int getSignNumPhone() {
		return signNumPhone;
	}
	public void setSignNumPhone(int signNumPhone) {
		this.signNumPhone = signNumPhone;
	}
	public int getUnSignNumPhone() {
		return unSignNumPhone;
	}
	public void setUnSignNumPhone(int unSignNumPhone) {
		this.unSignNumPhone = unSignNumPhone;
	}
	
}
