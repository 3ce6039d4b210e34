/*
 * Holds one failed reconciliation-check record for the convenience-service checks: check number
 * and name, order type, balance date, failure count, cause, time, alarm flag and time, a handling
 * remark and the edit time. The Extendable fromdate and todate carry a balance-date query range.
 * Unlike Checkfails, it has no input or editor fields.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 便民服务勾兑监控未通过登记册 checkfails2
 */
public class Checkfails2 implements Serializable {
	private long seqid;//流水号
	/**
	 * Unlike Checkfails, most strings here start as null. Only remark, edittime, fromdate and
	 * todate start as empty strings, so readers must handle null for the rest.
	 */
	private String orderid;//勾兑监控编号
	private String monitorname;//勾兑监控名称
	private String ordertype;//工单类型
	private String balancedate;//对账日期
	/**
	 * failcount starts at 0, so an unset count and zero failures read the same.
	 */
	private int failcount;//未通过数
	private String faildesp;//未通过原因分析
	private String failtime;//未通过日期
	private String isalarm;//是否告警
	private String alarmtime;//告警时间
	private String remark="";//处理意见
	private String edittime="";//编辑时间
	  
	@Extendable
	private String fromdate="";//查询使用对账日期从
	@Extendable
	private String todate="";//查询使用对账日期至
	/**
	 * Accessors store and return values unchanged, and setting null replaces any empty-string
	 * default.
	 */
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getMonitorname() {
		return monitorname;
	}
	public void setMonitorname(String monitorname) {
		this.monitorname = monitorname;
	}
	public String getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public int getFailcount() {
		return failcount;
	}
	public void setFailcount(int failcount) {
		this.failcount = failcount;
	}
	public String getFaildesp() {
		return faildesp;
	}
	public void setFaildesp(String faildesp) {
		this.faildesp = faildesp;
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
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
