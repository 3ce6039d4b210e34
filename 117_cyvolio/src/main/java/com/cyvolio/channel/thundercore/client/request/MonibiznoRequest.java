/*
 * Request for the monibizno service, with no service-specific fields. Like the loadpara request,
 * it overrides genarateMac and createURL so that userName and userId, though passed in and stored,
 * play no part in the signed text or the URL. Both hooks are left empty.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.MonibiznoResponse;
import com.cyvolio.channel.thundercore.client.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MonibiznoRequest extends AbstractRequest {

	private static String SERVICE = "monibizno";
	
	
	public MonibiznoRequest(String bizNo, String bizKey, String applyId, String userName, String userId,
			String charset) throws UnsupportedEncodingException {
		
		// Signing can follow super directly, since no subclass field feeds the mac.
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		
		//生成mac
		this.genarateMac();
				
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public MonibiznoRequest(String bizNo, String bizKey, String applyId, String userName, String userId) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, "UTF-8");
	}


	@Override
	protected void genarateMac() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();

		// For bizNo B1 and applyId A1 this signs monibiznoB1A1.
		builder.append(this.getService()).append(this.getBizNo()).append(this.getApplyId());
		
		appendMacData(builder);
		
		// The text and bizKey are both converted with the request charset; an unknown charset name
		// throws UnsupportedEncodingException out of the constructor.
		this.setMac(MD5.getMD5(builder.toString().getBytes(charset), this.getBizKey().getBytes(charset)));
        
	}

	@Override
	public String createURL(String host, int port) {
		   
		StringBuilder builder = new StringBuilder();
	    	
		builder.append("http://").append(host).append(":").append(port).append("/").
	    		append(this.getService()).append("?").append("bizNo").append("=").append(encode(this.getBizNo())).
	    		append("&").append("applyId").append("=").append(encode(this.getApplyId()));
	    	
	    appendURLData(builder);
	    	
	    // The mac is appended raw as the final parameter.
	    builder.append("&").append("mac").append("=").append(this.getMac());
	    	
	    return builder.toString();    
	}

	private String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	protected void appendMacData(StringBuilder builder) {
		
	}

	@Override
	protected void appendURLData(StringBuilder builder) {
		
	}

	@Override
	public AbstractResponse getResponse() {

		if(response == null){
			response = new MonibiznoResponse();
		}
		return response;
	}

	

}
