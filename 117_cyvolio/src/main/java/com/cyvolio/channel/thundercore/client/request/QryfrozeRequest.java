/*
 * Request for the qryfroze service, adding frozeId and queryType to the base fields. Both are
 * signed raw and sent URL-encoded, and nothing is rewritten after signing.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.QryfrozeResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QryfrozeRequest extends AbstractRequest {
	
	private static String SERVICE = "qryfroze";
	
	private String frozeId;
	
	private String queryType;
	
	public String getFrozeId() {
		return frozeId;
	}

	/**
	 * Setters do not recompute the mac built in the constructor, so a value changed here is sent
	 * while the mac still reflects the old one.
	 */
	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public QryfrozeRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId,String frozeId, String queryType,
			String charset) throws UnsupportedEncodingException {
		
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		
		this.frozeId = frozeId;
		this.queryType = queryType;
		
		//生成mac
		this.genarateMac();
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public QryfrozeRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String frozeId, String queryType) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, frozeId, queryType, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder builder) {
		// With frozeId F1 and queryType 2 the signed text ends with F12; a null field adds the
		// text null.
		builder.append(frozeId).append(queryType);
		
	}

	@Override
	protected void appendURLData(StringBuilder builder) {
		// Encoding happens only here, when the URL is built, so the mac is computed over the
		// unencoded values.
		builder.append("&").append("frozeId").append("=").append(encode(frozeId));
		builder.append("&").append("queryType").append("=").append(encode(queryType));
		
	}

	/**
	 * Unchecked wrapper, so appendURLData needs no throws clause.
	 */
	private String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public AbstractResponse getResponse() {
		
		if(response == null){
			response = new QryfrozeResponse();
		}
		return response;
	}
	

}
