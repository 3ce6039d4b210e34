/* Stand-in for the pay proxy's VO Copbizinfo (business partner): the columns of its table that the callers use. */
package com.cyvolio.channel.xlpayproxy.vo;

public class Copbizinfo {
	private String bizno;
	private String bizname;
	private String bizstatus;

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getBizname() {
		return bizname;
	}

	public void setBizname(String bizname) {
		this.bizname = bizname;
	}

	public String getBizstatus() {
		return bizstatus;
	}

	public void setBizstatus(String bizstatus) {
		this.bizstatus = bizstatus;
	}
}
