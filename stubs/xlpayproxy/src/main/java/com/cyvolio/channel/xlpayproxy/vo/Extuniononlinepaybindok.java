/* Stand-in for the pay proxy's VO Extuniononlinepaybindok: the columns of its table that the callers use. */
package com.cyvolio.channel.xlpayproxy.vo;

/**
 * A row of extuniononlinepaybindok; moveExtuniononlinepaybindToSuccess writes every field except
 * seqId, and its lookup reads only bindId.
 */
public class Extuniononlinepaybindok {
	private long seqId;
	private String bindId;
	private String bindtime;
	private String acctNo;
	private String mobile;
	private String issueCode;
	private String xunleiid;
	private String usershow;
	private String acctType;
	private String status;

	public long getSeqId() {
		return seqId;
	}

	public void setSeqId(long seqId) {
		this.seqId = seqId;
	}

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getBindtime() {
		return bindtime;
	}

	public void setBindtime(String bindtime) {
		this.bindtime = bindtime;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	public String getXunleiid() {
		return xunleiid;
	}

	public void setXunleiid(String xunleiid) {
		this.xunleiid = xunleiid;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

	public String getAcctType() {
		return acctType;
	}

	public void setAcctType(String acctType) {
		this.acctType = acctType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
