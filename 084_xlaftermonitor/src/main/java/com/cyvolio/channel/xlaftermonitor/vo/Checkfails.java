/*
 * Holds one failed monitor-check record: monitor type and description, balance date, check result
 * detail, failure time and count, alarm flag and time, failure number, cause analysis, the trade
 * sequence id it refers to, and input and edit audit fields. The two Extendable fields, fromdate
 * and todate, give a balance-date range for queries rather than record data. Every field has a
 * plain getter and setter with no checks.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 监控项未通过登记册
 */
public class Checkfails implements Serializable {
	private long seqid;//流水号
	/**
	 * Its comment names the dictionary type Monitortype, the same string as
	 * MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE. Likewise, isalarm and monitorfailno
	 * correspond by name to the isalarm and MonitorFailNo dictionary keys.
	 */
	private String monitortype="";//监控大类  	字典类型Monitortype
	private String balancedate="";//对账日期
	private String transdetail="";//交易检查结果
	private String failtime="";//未通过日期
	private String isalarm="";//是否告警
	private String alarmtime="";//告警时间
	private String monitorfailno="";//监控未通过编号
	private String faildesp="";//未通过原因分析
	private String remark="";//备注
	private String inputby="";//录入员工
	private String inputtime="";//录入时间
	private String editby="";//编辑员工
	private String edittime="";//编辑时间	
	/**
	 * failcount starts at 0, and seqid and tradeseqid are longs that also start at 0. An unset
	 * value in any of them therefore reads the same as an explicit zero.
	 */
	private int failcount=0;//未通过数
	private long tradeseqid;//交易流水单号
	private String monitorname="";//监控描述
	
	/**
	 * The range fields start as empty strings here, unlike Actcdkeydetail, where fromdate and
	 * todate start as null.
	 */
	@Extendable
	private String fromdate="";//查询使用对账日期从
	@Extendable
	private String todate="";//查询使用对账日期至
	
	public String getMonitorname() {
		return monitorname;
	}
	public void setMonitorname(String monitorname) {
		this.monitorname = monitorname;
	}
	public long getTradeseqid() {
		return tradeseqid;
	}
	public void setTradeseqid(long tradeseqid) {
		this.tradeseqid = tradeseqid;
	}
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getMonitortype() {
		return monitortype;
	}
	public void setMonitortype(String monitortype) {
		this.monitortype = monitortype;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getTransdetail() {
		return transdetail;
	}
	public void setTransdetail(String transdetail) {
		this.transdetail = transdetail;
	}
	public String getFailtime() {
		return failtime;
	}
	public void setFailtime(String failtime) {
		this.failtime = failtime;
	}
	public String getIsalarm() {
		return isalarm;
	}
	public void setIsalarm(String isalarm) {
		this.isalarm = isalarm;
	}
	public String getAlarmtime() {
		return alarmtime;
	}
	public void setAlarmtime(String alarmtime) {
		this.alarmtime = alarmtime;
	}
	public String getMonitorfailno() {
		return monitorfailno;
	}
	public void setMonitorfailno(String monitorfailno) {
		this.monitorfailno = monitorfailno;
	}
	public String getFaildesp() {
		return faildesp;
	}
	public void setFaildesp(String faildesp) {
		this.faildesp = faildesp;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getInputby() {
		return inputby;
	}
	public void setInputby(String inputby) {
		this.inputby = inputby;
	}
	public String getInputtime() {
		return inputtime;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
	public String getEditby() {
		return editby;
	}
	public void setEditby(String editby) {
		this.editby = editby;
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
	public int getFailcount() {
		return failcount;
	}
	public void setFailcount(int failcount) {
		this.failcount = failcount;
	}

	
}
