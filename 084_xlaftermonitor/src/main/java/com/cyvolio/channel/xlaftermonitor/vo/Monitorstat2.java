/*
 * Holds one statistics row keyed by balance date, monitor name and order type rather than by
 * monitor type. It has the same checkcount and failcount as Monitorstat, and the same @Extendable
 * fromdate and todate.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

public class Monitorstat2 {

	/**
	 * IMonitorstat2Dao offers only a paged query, so no lookup or delete goes through this key
	 * there.
	 */
	private long seqid;
	private String balancedate;
	/**
	 * The list screen finds a row by this name even when the name holds a backslash, as in T23
	 * backup\daily.
	 */
	private String monitorname;
	private String ordertype;
	private int checkcount;
	private int failcount;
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

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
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

	public int getCheckcount() {
		return checkcount;
	}

	public void setCheckcount(int checkcount) {
		this.checkcount = checkcount;
	}

	public int getFailcount() {
		return failcount;
	}

	public void setFailcount(int failcount) {
		this.failcount = failcount;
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
