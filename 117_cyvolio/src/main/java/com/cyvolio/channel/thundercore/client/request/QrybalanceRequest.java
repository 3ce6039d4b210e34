/*
 * Request for the qrybalance service, which uses the base signing and URL building unchanged. The
 * mac covers service, bizNo, applyId, userName and userId, and no further parameters are sent.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.QrybalanceResponse;

import java.io.UnsupportedEncodingException;

public class QrybalanceRequest extends AbstractRequest {

	
	private static String SERVICE = "qrybalance";
	
	
	public QrybalanceRequest(String bizNo, String bizKey, String applyId, String userName, String userId,
			String charset) throws UnsupportedEncodingException {
		
		// Only signing follows super, since the hooks add no data.
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		
    	
    	//生成mac
    	this.genarateMac();
        
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public QrybalanceRequest(String bizNo, String bizKey, String applyId, String userName, String userId) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder builder) {
		//不需要，空实现
		
	}

	@Override
	protected void appendURLData(StringBuilder builder) {
		//不需要，空实现
		
	}

	@Override
	public AbstractResponse getResponse() {

		// The response is created on the first call, and the same instance is returned after that.
		if(response == null){
			response = new QrybalanceResponse();
		}
		return response;
	}

	

}
