/*
 * Adds one status string to what AbstractContact holds; ContactReqDAOImpl saves, updates and reads
 * it.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 签约请求 (contact_req)
 */
public class ContactReq extends AbstractContact {
	private static final long serialVersionUID = 529606377687648249L;

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
