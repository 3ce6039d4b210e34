/*
 * Plain data bean for one settlement record: identifier, business number, pay type, balance date,
 * failure and success counts, the successamt and factsuccessamt amounts, editor, edit time and
 * remark. Five more fields are marked @Extendable: an array of business numbers, a from/to date
 * pair, a business name and successamtW. Every accessor only reads or writes its own field, with
 * no checks and no derived values.
 */
package com.cyvolio.channel.xlbizpay.vo;

import com.cyvolio.common.util.Extendable;

public class Paydayend {

	/**
	 * Primitive fields start at 0, so an unset seqid, count or amount cannot be told apart from a
	 * real zero.
	 */
	private long seqid;
	
	private String bizno;
	
	private String paytype;
	
	private String balancedate;
	
	private int failnum;
	
	private int successnum;
	
	/**
	 * Amounts are binary doubles, so decimal sums such as 0.1 + 0.2 give 0.30000000000000004;
	 * round them before showing or comparing.
	 */
	private double successamt;
	
	private double factsuccessamt;
	
	private String editby;
	
	private String edittime;
	
	private String remark;
	
	@Extendable
	private String[] biznos;
	
	@Extendable
	private String fromdate;
	
	@Extendable
	private String todate;
	
	@Extendable
	private String bizname;
	
	/**
	 * Held apart from successamt; nothing in this class derives one amount from the other.
	 */
	@Extendable
	private double successamtW;
	
	public double getSuccessamtW() {
		return successamtW;
	}

	public void setSuccessamtW(double successamtW) {
		this.successamtW = successamtW;
	}

	public String getBizname() {
		return bizname;
	}

	public void setBizname(String bizname) {
		this.bizname = bizname;
	}

	public String[] getBiznos() {
		return biznos;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later edits to that array show through
	 * getBiznos.
	 */
	public void setBiznos(String[] biznos) {
		this.biznos = biznos;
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

	public void setSeqid(long seqid){
		this.seqid=seqid;
	}
	
	public long getSeqid(){
		return seqid;
	}
	
	public void setBizno(String bizno){
		this.bizno=bizno;
	}
	
	public String getBizno(){
		return bizno;
	}
	
	public void setPaytype(String paytype){
		this.paytype=paytype;
	}
	
	public String getPaytype(){
		return paytype;
	}
	
	public void setBalancedate(String balancedate){
		this.balancedate=balancedate;
	}
	
	public String getBalancedate(){
		return balancedate;
	}
	
	public void setFailnum(int failnum){
		this.failnum=failnum;
	}
	
	public int getFailnum(){
		return failnum;
	}
	
	public void setSuccessnum(int successnum){
		this.successnum=successnum;
	}
	
	public int getSuccessnum(){
		return successnum;
	}
	
	public double getSuccessamt() {
		return successamt;
	}

	public void setSuccessamt(double successamt) {
		this.successamt = successamt;
	}

	public double getFactsuccessamt() {
		return factsuccessamt;
	}

	public void setFactsuccessamt(double factsuccessamt) {
		this.factsuccessamt = factsuccessamt;
	}

	public void setEditby(String editby){
		this.editby=editby;
	}
	
	public String getEditby(){
		return editby;
	}
	
	public void setEdittime(String edittime){
		this.edittime=edittime;
	}
	
	public String getEdittime(){
		return edittime;
	}
	
	public void setRemark(String remark){
		this.remark=remark;
	}
	
	public String getRemark(){
		return remark;
	}
}
