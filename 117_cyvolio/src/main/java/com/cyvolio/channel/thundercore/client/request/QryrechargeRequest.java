/*
 * Request for the qryrecharge service, adding oldapplyId and oldbizNo to the base fields. Both are
 * appended raw to the signed text after the base fields and URL-encoded only in the query string.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QryrechargeRequest extends AbstractRequest {

	private static String SERVICE = "qryrecharge";
	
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


	/**
	 * oldapplyId comes before oldbizNo, the same order in which they are signed and sent.
	 */
	public QryrechargeRequest(String bizNo, String bizKey, String applyId, String userName, String userId,
			String oldapplyId,String oldbizNo, String charset) throws UnsupportedEncodingException {
		
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		
		this.oldapplyId = oldapplyId;
		this.oldbizNo = oldbizNo;
				
		// Signing must follow the two assignments, because appendMacData reads them.
		this.genarateMac();
        
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public QryrechargeRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String oldapplyId, String oldbizNo) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, oldapplyId, oldbizNo, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder builder) {
		
		// Order matters: oldapplyId O1 and oldbizNo B0 add O1B0, and swapping them changes the
		// mac.
		builder.append(oldapplyId).append(oldbizNo);
	
	}

	@Override
	protected void appendURLData(StringBuilder builder) {

		// Values are encoded with the request charset, and a null is sent as the text null.
		builder.append("&").append("oldapplyId").append("=").append(encode(oldapplyId));
		builder.append("&").append("oldbizNo").append("=").append(encode(oldbizNo));
		
	}

	private String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public AbstractResponse getResponse() {

		// Created on the first call and cached for the proxy to fill.
		if(response == null){
			response = new QryrechargeResponse();
		}
		return response;
	}

	

}
