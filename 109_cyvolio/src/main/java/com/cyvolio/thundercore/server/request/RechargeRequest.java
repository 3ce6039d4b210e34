/*
 * Holds the amount and remark of a recharge, plus an optional card number; the fill needs only the
 * first two.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * recharge: credit transValue (fen); cardNo is sent by card recharges, unsigned.
 */
public class RechargeRequest extends AbstractCommandRequest {
	private String transValue;
	private String remark;
	private String cardNo;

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

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		// cardNo is left out, so the mac covers only the common fields, amount and remark.
		return builder.append(transValue).append(remark).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		transValue = httpReq.getParameter("transValue");
		remark = httpReq.getParameter("remark");
		// An absent cardNo stays null, unlike consume's optional fields, which become empty
		// strings.
		cardNo = httpReq.getParameter("cardNo");
		return transValue != null && remark != null;
	}
}
