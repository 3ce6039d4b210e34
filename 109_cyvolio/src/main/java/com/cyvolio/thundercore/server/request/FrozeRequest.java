/*
 * Holds the amount and remark of a froze request; both are needed for the fill, and both are
 * signed, amount first.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * froze: freeze transValue (fen) of the user.
 */
public class FrozeRequest extends AbstractCommandRequest {
	private String transValue;
	private String remark;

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
		return builder.append(transValue).append(remark).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		transValue = httpReq.getParameter("transValue");
		remark = httpReq.getParameter("remark");
		// A request without remark fails, so callers must send the parameter even when it is
		// empty.
		return transValue != null && remark != null;
	}
}
