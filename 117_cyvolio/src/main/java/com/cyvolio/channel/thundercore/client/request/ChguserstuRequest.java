/*
 * Request for the chguserstu service, which adds one userStatus value to both the signed text and
 * the query string.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.ChguserstuResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ChguserstuRequest extends AbstractRequest{

	private static String SERVICE = "chguserstu";
	
	private String userStatus;
	
	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public ChguserstuRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String userStatus, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		
		this.userStatus = userStatus;
		
		// Signing runs after userStatus is set because appendMacData reads it; a later
		// setUserStatus call leaves the mac unchanged.
		this.genarateMac();
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public ChguserstuRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String userStatus) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, userStatus, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder builder) {
		
		// Appended raw, so the signed text ends with the status exactly as passed, or with the
		// text null for a null value.
		builder.append(this.userStatus);
		
	}

	@Override
	protected void appendURLData(StringBuilder builder) {

		builder.append("&").append("userStatus").append("=").append(encode(this.userStatus));
        
	}

	/**
	 * Wraps the checked UnsupportedEncodingException in an unchecked one, so the hook can encode
	 * without a throws clause; a null value is encoded as the text null.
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
			response = new ChguserstuResponse();
		}
		return response;
	}



}
