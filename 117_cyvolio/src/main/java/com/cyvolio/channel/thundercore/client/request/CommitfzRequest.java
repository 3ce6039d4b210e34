/*
 * Request for the commitfz service, carrying frozeId, an amount and a remark. The amount passes
 * through CommonUtil.Yuan2Fen before signing, so the mac and the URL carry the converted value.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.CommitfzResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommitfzRequest extends AbstractRequest {

	private static String SERVICE = "commitfz";
	
	private String frozeId;
	
	private String transValue;
	
	private String remark;
	
	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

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

	public CommitfzRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId,String frozeId, String transValue, String remark,
			String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		
		this.frozeId = frozeId;
		// Conversion comes before genarateMac, so the signature covers the converted amount rather
		// than the caller's string.
		this.transValue = CommonUtil.Yuan2Fen(transValue);
		this.remark = remark;
		
		
		//生成mac
		this.genarateMac();
		
		//转码
        if(this.remark!=null){
        	// The mac covers the raw remark, so encoding must come after genarateMac; encoding
        	// earlier changes the signed string. This uses the request charset.
        	this.remark = URLEncoder.encode(this.remark,charset);
        }
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public CommitfzRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String frozeId, String transValue, String remark) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, frozeId, transValue, remark, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder builder) {
		// After the base fields the signed order is frozeId, transValue, remark; for frozeId F1, a
		// converted amount 100 and remark ok this adds F1100ok.
		builder.append(frozeId).append(transValue).append(remark);
	}

	@Override
	protected void appendURLData(StringBuilder builder) {
		// Only frozeId is encoded here. transValue goes in as converted, and remark was already
		// encoded by the constructor, so it must not be encoded again.
		builder.append("&").append("frozeId").append("=").append(encode(frozeId)).
				append("&").append("transValue").append("=").append(transValue).
				append("&").append("remark").append("=").append(remark);
	}

	/**
	 * Unchecked wrapper around URLEncoder, so appendURLData needs no throws clause.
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
		// Created on the first call and reused on later ones.
		if(response == null){
			response = new CommitfzResponse();
		}
		return response;
	}
}
