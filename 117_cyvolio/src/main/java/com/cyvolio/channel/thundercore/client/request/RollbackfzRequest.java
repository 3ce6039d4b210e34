/*
 * Builds a "rollbackfz" request that names one freeze by its frozeId, on top of the shared account
 * fields passed to AbstractRequest. The constructor stores frozeId before calling genarateMac.
 * frozeId is the whole MAC addition and the only extra URL parameter, and getResponse returns a
 * cached RollbackfzResponse.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.RollbackfzResponse;

import java.io.UnsupportedEncodingException;

public class RollbackfzRequest extends AbstractRequest {
	private static String SERVICE = "rollbackfz";
	private String frozeId;
	public String getFrozeId() {
		return frozeId;
	}
	/**
	 * Changing frozeId here does not rerun genarateMac, which only the constructor calls.
	 */
	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}
	
	
	public RollbackfzRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String frozeId, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		this.frozeId = frozeId;
		genarateMac();
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public RollbackfzRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String frozeId) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, frozeId, "UTF-8");
	}
	@Override
	protected void appendMacData(StringBuilder data) {
		data.append(frozeId);
	}
	@Override
	protected void appendURLData(StringBuilder data) {
		// The value is appended as given, with no URL encoding; a null frozeId becomes the text
		// null.
		data.append("&").append("frozeId").append("=").append(this.frozeId);
	}
	@Override
	public AbstractResponse getResponse() {
		if (response == null){
			response = new RollbackfzResponse();
			}
		return response;
	}
}
