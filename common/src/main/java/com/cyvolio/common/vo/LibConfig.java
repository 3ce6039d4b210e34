/*
 * Holds one setting row, read by IFacadeCommon.getLibConfigByConfigNo and written back whole by
 * updateLibConfig.
 */
package com.cyvolio.common.vo;

import java.io.Serializable;

/**
 * A setting kept in the database (table libconfig), such as the last number of a series.
 */
public class LibConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	/**
	 * Text fields start empty, so an unfilled setting has configvalue "", and
	 * StringTools.safeToInt of that gives 0.
	 */
	private String configno = "";
	private String configname = "";
	private String configvalue = "";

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
}
