/*
 * Holds the id pair of the earlier recharge to look up; the fill needs both, and the signed tail
 * puts oldapplyId before oldbizNo.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * qryrecharge: whether a recharge of oldbizNo/oldapplyId was booked.
 */
public class QryrechargeRequest extends AbstractCommandRequest {
	private String oldapplyId;
	private String oldbizNo;

	public String getOldapplyId() {
		return oldapplyId;
	}

	public void setOldapplyId(String oldapplyId) {
		this.oldapplyId = oldapplyId;
	}

	public String getOldbizNo() {
		return oldbizNo;
	}

	public void setOldbizNo(String oldbizNo) {
		this.oldbizNo = oldbizNo;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		// For oldapplyId A7 and oldbizNo B2 the tail is A7B2; swapping the order would change the
		// mac.
		return builder.append(oldapplyId).append(oldbizNo).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		oldapplyId = httpReq.getParameter("oldapplyId");
		oldbizNo = httpReq.getParameter("oldbizNo");
		return oldapplyId != null && oldbizNo != null;
	}
}
