/*
 * Holds one monitor rule. It records the rule's name, processor, in-use flag and order type, the
 * SQL it runs and a second SQL text, and a start and end interval in minutes. It also holds a
 * query class, method, variable type and variable, a first-run delay and a period. A rule can be
 * added with only its name, SQL and period filled in.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

public class Monitor implements java.io.Serializable {

	/**
	 * The key for findMonitorById and deleteMonitorByIds; it is 0 on a new object.
	 */
	private long seqid;
	private String monitorprocessor;
	private String monitorname;
	/**
	 * Text rather than a boolean; the rows the tests insert directly use '0'.
	 */
	private String inuse;
	private String ordertype;
	/**
	 * The add screen stores this exactly as given, ? placeholder included.
	 */
	private String sql;
	private String esql;
	/**
	 * The four int settings are primitives, so any left unset read 0 rather than null.
	 */
	private int startintervalmins;
	private int endintervalmins;
	private String queryclassname;
	private String querymethod;
	private String queryvariabletype;
	private String queryvariable;
	private int firstrundelay;
	private int period;
	private String remark;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getMonitorprocessor() {
		return monitorprocessor;
	}

	public void setMonitorprocessor(String monitorprocessor) {
		this.monitorprocessor = monitorprocessor;
	}

	public String getMonitorname() {
		return monitorname;
	}

	public void setMonitorname(String monitorname) {
		this.monitorname = monitorname;
	}

	public String getInuse() {
		return inuse;
	}

	public void setInuse(String inuse) {
		this.inuse = inuse;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getEsql() {
		return esql;
	}

	public void setEsql(String esql) {
		this.esql = esql;
	}

	public int getStartintervalmins() {
		return startintervalmins;
	}

	public void setStartintervalmins(int startintervalmins) {
		this.startintervalmins = startintervalmins;
	}

	public int getEndintervalmins() {
		return endintervalmins;
	}

	public void setEndintervalmins(int endintervalmins) {
		this.endintervalmins = endintervalmins;
	}

	public String getQueryclassname() {
		return queryclassname;
	}

	public void setQueryclassname(String queryclassname) {
		this.queryclassname = queryclassname;
	}

	public String getQuerymethod() {
		return querymethod;
	}

	public void setQuerymethod(String querymethod) {
		this.querymethod = querymethod;
	}

	public String getQueryvariabletype() {
		return queryvariabletype;
	}

	public void setQueryvariabletype(String queryvariabletype) {
		this.queryvariabletype = queryvariabletype;
	}

	public String getQueryvariable() {
		return queryvariable;
	}

	public void setQueryvariable(String queryvariable) {
		this.queryvariable = queryvariable;
	}

	public int getFirstrundelay() {
		return firstrundelay;
	}

	public void setFirstrundelay(int firstrundelay) {
		this.firstrundelay = firstrundelay;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
