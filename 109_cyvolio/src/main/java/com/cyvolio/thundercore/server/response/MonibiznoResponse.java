/*
 * Holds a result and a remark beside the common fields; both are free strings, and no set of
 * allowed values is enforced here.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of monibizno (amounts in fen).
 */
public class MonibiznoResponse extends AbstractCommandResponse {
	private String result;
	private String remark;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
