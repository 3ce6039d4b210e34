/*
 * Builds the same "recharge" call as RechargeRequest with an extra card number. The amount goes
 * through CommonUtil.Yuan2Fen, genarateMac runs once all fields are set, and the remark is then
 * URL-encoded with the request charset. The card number reaches only the URL data, never the MAC
 * data, and replies are parsed into a cached RechargeResponse.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RechargeWithCardNoRequest extends AbstractRequest {
	private static String SERVICE = "recharge";
	
	/**该费用单位为分**/
	private String transValue;
	private String remark;
    /**
     * This is set only by the constructor, with no getter or setter, and is appended to the URL
     * without encoding.
     */
    private String cardNo;
	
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

	public RechargeWithCardNoRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String transValue, String remark, String cardNo,String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		this.transValue = CommonUtil.Yuan2Fen(transValue);
		this.remark = remark;
		this.cardNo=cardNo;
		genarateMac();
		// Because encoding follows genarateMac, that call saw the raw remark. A null remark stays
		// null and appears as the text null in the URL.
		if (this.remark != null){
			this.remark = URLEncoder.encode(this.remark, this.charset);
		}
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public RechargeWithCardNoRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String transValue, String remark, String cardNo) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, transValue, remark, cardNo, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder data) {
		data.append(transValue).append(remark);
		
	}

	@Override
	protected void appendURLData(StringBuilder data) {
		data.append("&").append("transValue").append("=").append(this.transValue).append("&").append("remark").append("=").append(this.remark);
		data.append("&cardNo=").append(this.cardNo);
	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null){
			response = new RechargeResponse();
			}
		return response;
	}

}
