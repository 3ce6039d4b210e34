/*
 * Holds one binding record as seven mutable string fields, read and written through getters and
 * setters, none of which checks its input.
 */
package com.cyvolio.channel.xluniononlinepayservice.dictonary;

public class BindInfo {

	private String bindid;
	private String mobile;
	private String acctno;
	private String issueCode;
	private String acctType;
	/**
	 * Kept as plain text, and no date format is enforced here.
	 */
	private String bindtime;
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBindtime() {
		return bindtime;
	}

	public void setBindtime(String bindtime) {
		this.bindtime = bindtime;
	}

	public String getAcctType() {
		return acctType;
	}

	public void setAcctType(String acctType) {
		this.acctType = acctType;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	public String getBindid() {
		return bindid;
	}

	public void setBindid(String bindid) {
		this.bindid = bindid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAcctno() {
		return acctno;
	}

	public void setAcctno(String acctno) {
		this.acctno = acctno;
	}

	/**
	 * Lists every field except status, so logged output never shows it, and unset fields print as
	 * null.
	 */
	@Override
	public String toString() {
		return "BindInfo [bindid=" + bindid + ", mobile=" + mobile
				+ ", acctno=" + acctno + ", issueCode=" + issueCode
				+ ", acctType=" + acctType + ", bindtime=" + bindtime + "]";
	}

}
