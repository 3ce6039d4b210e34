/*
 * Reads the amount and remark of a consume request, plus two optional fields; only the first two
 * decide whether the fill succeeds and only they enter the signed text.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * consume: debit transValue (fen); realClientIp and isAutoPay are sent by some callers, unsigned.
 */
public class ConsumeRequest extends AbstractCommandRequest {
	private String transValue;
	private String remark;
	private String realClientIp;
	private String isAutoPay;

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

	public String getRealClientIp() {
		return realClientIp;
	}

	public void setRealClientIp(String realClientIp) {
		this.realClientIp = realClientIp;
	}

	public String getIsAutoPay() {
		return isAutoPay;
	}

	public void setIsAutoPay(String isAutoPay) {
		this.isAutoPay = isAutoPay;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		// realClientIp and isAutoPay stay out of the tail, so their values have no effect on the
		// mac.
		return builder.append(transValue).append(remark).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		transValue = httpReq.getParameter("transValue");
		remark = httpReq.getParameter("remark");
		realClientIp = httpReq.getParameter("realClientIp");
		isAutoPay = httpReq.getParameter("isAutoPay");
		// Absent optional values become empty strings, so their getters never return null after a
		// fill.
		if (realClientIp == null) {
			realClientIp = "";
		}
		if (isAutoPay == null) {
			isAutoPay = "";
		}
		// An empty transValue or remark still passes; only a missing one fails the request.
		return transValue != null && remark != null;
	}
}
