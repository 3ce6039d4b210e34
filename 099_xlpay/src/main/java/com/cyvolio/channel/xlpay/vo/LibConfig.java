/*
 * Holds one configuration entry as bean properties: configno and configname identify it, and
 * configvalue carries its value as text.
 */
package com.cyvolio.channel.xlpay.vo;

import java.io.Serializable;

/**
 * Configuration value (libconfig).
 */
public class LibConfig implements Serializable {

	/**
	 * seqid starts at 0 and each String field starts at the empty string, so an unfilled entry
	 * returns null only if a setter stored null.
	 */
	private long seqid;
	private String configno = "";
	private String configname = "";
	private String configvalue = "";
	private String remark = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getConfigno() {
		return configno;
	}

	public void setConfigno(String configno) {
		this.configno = configno;
	}

	public String getConfigname() {
		return configname;
	}

	public void setConfigname(String configname) {
		this.configname = configname;
	}

	public String getConfigvalue() {
		return configvalue;
	}

	public void setConfigvalue(String configvalue) {
		this.configvalue = configvalue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
