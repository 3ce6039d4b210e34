/*
 * Holds one row of monitor status text: name, order type, seqid, added time, delay, count and
 * remain, each kept as a String.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

/**
 * Unlike the other rows, its seqid is text and the class is not Serializable, so an unset seqid is
 * null rather than 0.
 */
public class SystemMonitor {

	private String monitorname;
	private String ordertype;
	private String seqid;
	private String addedtime;
	private String delay;
	private String count;
	private String remain;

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

	public String getSeqid() {
		return seqid;
	}

	public void setSeqid(String seqid) {
		this.seqid = seqid;
	}

	public String getAddedtime() {
		return addedtime;
	}

	public void setAddedtime(String addedtime) {
		this.addedtime = addedtime;
	}

	public String getDelay() {
		return delay;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}
}
