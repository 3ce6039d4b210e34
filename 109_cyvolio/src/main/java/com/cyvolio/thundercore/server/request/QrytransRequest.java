/*
 * Holds the filters and paging of qrytrans as raw strings; the fill needs all five, and all five
 * are signed in this field order.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * qrytrans: one page of the user's transactions.
 */
public class QrytransRequest extends AbstractCommandRequest {
	private String transType;
	private String fromDate;
	private String toDate;
	private String pageSize;
	private String pageNo;

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		// Example: transType 1, fromDate F, toDate T, pageSize 20 and pageNo 3 give the tail
		// 1FT203, so each value's boundaries come only from the fixed order.
		return builder.append(transType).append(fromDate).append(toDate).append(pageSize).append(pageNo).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		transType = httpReq.getParameter("transType");
		fromDate = httpReq.getParameter("fromDate");
		toDate = httpReq.getParameter("toDate");
		pageSize = httpReq.getParameter("pageSize");
		pageNo = httpReq.getParameter("pageNo");
		// Values are not parsed here, so a non-numeric pageSize or pageNo still passes the fill.
		return transType != null && fromDate != null && toDate != null && pageSize != null && pageNo != null;
	}
}
