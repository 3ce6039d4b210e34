/*
 * Builds a user-information query for the "qryuserinf" service that carries only the common
 * account fields passed to AbstractRequest. It adds no parameters of its own, so both MAC and URL
 * hooks contribute nothing, and getResponse supplies a cached QryuserinfResponse.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.QryuserinfResponse;

import java.io.UnsupportedEncodingException;

public class QryuserinfRequest extends AbstractRequest {
	private static String SERVICE = "qryuserinf";

	public QryuserinfRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		// With no subclass fields to assign, genarateMac can run straight after the superclass
		// constructor.
		genarateMac();
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public QryuserinfRequest(String bizNo, String bizKey, String applyId, String userName, String userId) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, "UTF-8");
	}
	/**
	 * This is left empty because the request has no fields beyond the shared ones.
	 */
	@Override
	protected void appendMacData(StringBuilder data) {
	}
	@Override
	protected void appendURLData(StringBuilder data) {
	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null){
			response = new QryuserinfResponse();
			}
		return response;
	}
}
