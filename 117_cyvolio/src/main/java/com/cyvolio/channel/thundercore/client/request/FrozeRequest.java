/*
 * Request for the froze service, built like the consume request. It carries an amount converted by
 * CommonUtil.Yuan2Fen and a remark, both signed after the base fields, with the remark URL-encoded
 * only after signing.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/***
 * froze服务（冻结）
 */
public class FrozeRequest extends AbstractRequest {

    private static String SERVICE = "froze";  
    
    private String transValue;//交易金额(单位:元，要求保留两位小数)
    
    private String remark;//备注
    
    
	public String getTransValue() {
		return transValue;
	}

	/**
	 * Setters change the stored value only; the mac built in the constructor is not recomputed,
	 * and a remark set here is not encoded.
	 */
	public void setTransValue(String transValue) {
		this.transValue = transValue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

    
	public FrozeRequest(String bizNo, String bizKey, String applyId, String userName,
			String userId, String transValue, String remark, String charset) throws UnsupportedEncodingException {
		
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);

		this.transValue = CommonUtil.Yuan2Fen(transValue); // 单位：元-->分
		this.remark = remark;
		
		// 生成mac
		this.genarateMac();

		// 转码
		if (this.remark != null) {
			this.remark = URLEncoder.encode(this.remark, charset);
		}
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public FrozeRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String transValue, String remark) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, transValue, remark, "UTF-8");
	}
	

	@Override
	protected void appendMacData(StringBuilder builder) {

		// For a converted amount 500 and remark hold, the signed text ends with 500hold.
		builder.append(transValue).append(remark);
	}

	@Override
	protected void appendURLData(StringBuilder builder) {

		// Neither value is encoded here: transValue is sent as converted, and remark as encoded in
		// the constructor.
		builder.append("&").append("transValue").append("=").append(transValue)
				.append("&").append("remark").append("=").append(remark);

	}

	@Override
	public AbstractResponse getResponse() {
		
		// Created lazily once and reused.
		if (response == null) {
			response = new FrozeResponse();
		}
		return response;
	}
}
