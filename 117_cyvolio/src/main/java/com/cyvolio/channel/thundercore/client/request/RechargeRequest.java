/*
 * Builds a "recharge" request that credits an amount to a user account. The constructor converts
 * the amount with CommonUtil.Yuan2Fen, calls genarateMac, and only then URL-encodes the remark in
 * the request charset. appendMacData and appendURLData emit the amount followed by the remark.
 * getResponse yields a cached RechargeResponse.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RechargeRequest extends AbstractRequest {
	private static String SERVICE = "recharge";
	
	/**该费用单位为分**/
	private String transValue;
	private String remark;
	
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
	
	

	public RechargeRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String transValue, String remark, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		// Yuan2Fen runs only here; setTransValue stores its argument unconverted and does not
		// rerun genarateMac.
		this.transValue = CommonUtil.Yuan2Fen(transValue);
		this.remark = remark;
		genarateMac();
		// Encoding happens after genarateMac, so that call sees the raw remark while appendURLData
		// writes the encoded one. A null remark is left null and is written as the text null.
		if (this.remark != null){
			this.remark = URLEncoder.encode(this.remark, this.charset);
		}
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public RechargeRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String transValue, String remark) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, transValue, remark, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder data) {
		data.append(transValue).append(remark);
		
	}

	@Override
	protected void appendURLData(StringBuilder data) {
		data.append("&").append("transValue").append("=").append(this.transValue).append("&").append("remark").append("=").append(this.remark);
		
	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null){
			response = new RechargeResponse();
			}
		return response;
	}

}
