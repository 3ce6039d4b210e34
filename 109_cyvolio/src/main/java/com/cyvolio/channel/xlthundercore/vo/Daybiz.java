/*
 * Serializable value holder for one business line's daily totals, with plain getters and setters
 * and no logic linking the fields. Money amounts are doubles starting at 0.0 and most strings
 * start empty. Six fields carry the Extendable annotation: fromdate, todate, sumField, bizname,
 * consumesumup and consumebizchartFile.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//业务日结存信息
public class Daybiz implements Serializable
{
	/**
	 * sumField is the one string here with no initializer, so getSumField returns null on a fresh
	 * instance, while every other string field returns empty.
	 */
	public String getSumField() {
		return sumField;
	}

	public void setSumField(String sumField) {
		this.sumField = sumField;
	}

	//序列ID
	private long seqid;
	//余额日期
	private String balancedate ="";
	//业务代号
	private String bizno = "";
	//业务部门
	private String bizdept = "";
	//当日充值总额
	private double rechargesum;
	//当日消费总数
	private double consumesum;
	//当日手动冻结金额
	private double frozebalance;
	//编辑时间
	private String edittime ="";
	@Extendable
	private String fromdate="";
	@Extendable
	private String todate="";
	@Extendable
	private String sumField;
	@Extendable
	private String bizname ="";
	@Extendable
	private double consumesumup;
	@Extendable
	private String consumebizchartFile = "";

	public String getConsumebizchartFile() {
		return consumebizchartFile;
	}

	public void setConsumebizchartFile(String consumebizchartFile) {
		this.consumebizchartFile = consumebizchartFile;
	}

	/**
	 * consumesumup is stored on its own; nothing here adds consumesum into it, so whoever fills
	 * the object must set it.
	 */
	public double getConsumesumup() {
		return consumesumup;
	}

	public void setConsumesumup(double consumesumup) {
		this.consumesumup = consumesumup;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getBizdept() {
		return bizdept;
	}

	public void setBizdept(String bizdept) {
		this.bizdept = bizdept;
	}

	public double getRechargesum() {
		return rechargesum;
	}

	/**
	 * Amounts are doubles, so a decimal sum such as 0.1 + 0.2 gives 0.30000000000000004 rather
	 * than 0.3; round before comparing or displaying.
	 */
	public void setRechargesum(double rechargesum) {
		this.rechargesum = rechargesum;
	}

	public double getConsumesum() {
		return consumesum;
	}

	public void setConsumesum(double consumesum) {
		this.consumesum = consumesum;
	}

	public double getFrozebalance() {
		return frozebalance;
	}

	/**
	 * The frozen amount is independent of rechargesum and consumesum; no setter here recomputes
	 * one from the others.
	 */
	public void setFrozebalance(double frozebalance) {
		this.frozebalance = frozebalance;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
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

	public String getBizname() {
		return bizname;
	}
	public void setBizname(String bizname) {
		this.bizname = bizname;
	}


}
