/*
 * Carries the freeze id, amount and remark of a commitfz request; the fill succeeds only when all
 * three are present, and all three enter the signed text.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * commitfz: take transValue (fen) from a freeze.
 */
public class CommitfzRequest extends AbstractCommandRequest {
	private String frozeId;
	private String transValue;
	private String remark;

	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

	public String getTransValue() {
		return transValue;
	}

	public void setTransValue(String transValue) {
		this.transValue = transValue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		// The order must match the client's: for frozeId F1, transValue 100 and remark r, the tail
		// after the common fields is F1100r.
		return builder.append(frozeId).append(transValue).append(remark).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		frozeId = httpReq.getParameter("frozeId");
		transValue = httpReq.getParameter("transValue");
		remark = httpReq.getParameter("remark");
		// Only absence fails; empty or non-numeric values pass this check.
		return frozeId != null && transValue != null && remark != null;
	}
}
