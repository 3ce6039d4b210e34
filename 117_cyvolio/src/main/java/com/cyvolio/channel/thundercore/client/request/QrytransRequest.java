/*
 * Builds a paged transaction-history query for the "qrytrans" service. The constructor hands the
 * shared account fields to AbstractRequest, stores the five query filters and then calls
 * genarateMac. appendMacData writes the filters as bare joined values, and appendURLData writes
 * them as "&name=value" pairs. getResponse supplies the QrytransResponse for the reply. The filter
 * values are kept exactly as given, with no conversion or encoding.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.QrytransResponse;

import java.io.UnsupportedEncodingException;

public class QrytransRequest extends AbstractRequest {
	private static String SERVICE = "qrytrans";
	
	private String transType;
	private String fromDate;
	private String toDate;
	private String pageSize;
	private String pageNo;
	public String getTransType() {
		return transType;
	}
	/**
	 * Setters change a field after construction without rerunning genarateMac, since only the
	 * constructor calls it.
	 */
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
	
	public QrytransRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String transType, String fromDate,
			String toDate, String pageSize, String pageNo, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		this.transType = transType;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
		// genarateMac is called only after all five filter fields are assigned, so anything it
		// reads from them sees the passed values.
		genarateMac();
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public QrytransRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String transType, String fromDate, String toDate, String pageSize, String pageNo) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, transType, fromDate, toDate, pageSize, pageNo, "UTF-8");
	}
	@Override
	protected void appendMacData(StringBuilder data) {
		// Values are joined with no separator in this fixed order. Reordering them changes the MAC
		// input, and a null field is written as the text null.
		data.append(transType).append(fromDate).append(
				toDate).append(pageSize).append(pageNo);
	}
	@Override
	protected void appendURLData(StringBuilder data) {
		// Each pair starts with "&", so this text follows parameters already written; values go in
		// without URL encoding.
		data.append("&").append("transType").append("=").append(this.transType);
		data.append("&").append("fromDate").append("=").append(this.fromDate);
		data.append("&").append("toDate").append("=").append(this.toDate);
		data.append("&").append("pageSize").append("=").append(this.pageSize);
		data.append("&").append("pageNo").append("=").append(this.pageNo);
		
	}
	@Override
	public AbstractResponse getResponse() {
		// The response is created on the first call and cached in the inherited response field, so
		// later calls return the same object.
		if (response == null){
			response = new QrytransResponse();
			}
		return response;
	}


	
}
