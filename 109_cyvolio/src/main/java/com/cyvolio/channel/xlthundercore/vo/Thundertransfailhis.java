/*
 * Holds a failed-transfer record as a serializable bean with the same fields, types and defaults
 * as Thundertransfail. A field added to one class has to be added to the other by hand. The
 * accessors pass values through unchanged: the Strings start empty, fromdate and todate start
 * null, and transvalue starts at 0.0. No call order is required between members.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream identity follows the class structure and changes
 * whenever a field does.
 */
public class Thundertransfailhis implements Serializable {
	private long seqid;
	private String transkind = "";
	private String transdirection = "";
	private String transby = "";
	private String usershow = "";//被转账用户名展示
	/**
	 * These target-side fields mirror transby and usershow. They also start as empty strings and
	 * accept null from their setters.
	 */
	private String transto = "";
	private String usershowto = "";//转入用户名展示
	/**
	 * A primitive double, so an unset amount reads back as 0.0 and cannot be told apart from a
	 * real zero.
	 */
	private double transvalue ;
	private String transtime = "";
	private String applyid = "";
	private String frozeid = "";
	private String bizno = "";
	private String balancedate = "";
	/**
	 * code and faildesp stay empty until set and are stored exactly as passed, with no trimming or
	 * case change.
	 */
	private String code = "";
	private String faildesp = "";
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
	public String getTranskind() {
		return transkind;
	}
	public void setTranskind(String transkind) {
		this.transkind = transkind;
	}
	public String getTransdirection() {
		return transdirection;
	}
	public void setTransdirection(String transdirection) {
		this.transdirection = transdirection;
	}
	public String getTransby() {
		return transby;
	}
	public void setTransby(String transby) {
		this.transby = transby;
	}
	public String getTransto() {
		return transto;
	}
	public void setTransto(String transto) {
		this.transto = transto;
	}
	
	public double getTransvalue() {
		return transvalue;
	}
	public void setTransvalue(double transvalue) {
		this.transvalue = transvalue;
	}            
	public String getTranstime() {
		return transtime;
	}
	public void setTranstime(String transtime) {
		this.transtime = transtime;
	}
	public String getApplyid() {
		return applyid;
	}
	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}
	public String getFrozeid() {
		return frozeid;
	}
	public void setFrozeid(String frozeid) {
		this.frozeid = frozeid;
	}
	public String getBizno() {
		return bizno;
	}
	public void setBizno(String bizno) {
		this.bizno = bizno;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getFaildesp() {
		return faildesp;
	}
	public void setFaildesp(String faildesp) {
		this.faildesp = faildesp;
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
	public String getUsershowto() {
		return usershowto;
	}
	public void setUsershowto(String usershowto) {
		this.usershowto = usershowto;
	}
	
	
}
