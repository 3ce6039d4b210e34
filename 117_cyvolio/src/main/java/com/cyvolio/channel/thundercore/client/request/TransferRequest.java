/*
 * Builds a "transfer" request that moves an amount from the calling user to a named recipient. The
 * constructor stores the recipient, converts the amount with CommonUtil.Yuan2Fen, calls
 * genarateMac and then URL-encodes the remark with the charset argument. appendMacData and
 * appendURLData emit recipient name, recipient id, amount and remark in that order. getResponse
 * returns a cached TransferResponse.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.TransferResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TransferRequest extends AbstractRequest {

	private static String SERVICE = "transfer";
	private String toUserName;
	private String toUserId;
	/**该费用单位为分**/
	private String transValue;
	private String remark;
	public String getToUserName() {
		return toUserName;
	}
	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	public String getToUserId() {
		return toUserId;
	}
	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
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
	/**
	 * Setters neither convert nor encode their values, and they do not rerun genarateMac.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public TransferRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String toUserName, String toUserId,
			String transValue, String remark, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		this.toUserName = toUserName;
		this.toUserId = toUserId;
		this.transValue = CommonUtil.Yuan2Fen(transValue);
		this.remark = remark;
		genarateMac();
		// This uses the charset parameter, the same value passed to the superclass. Because it
		// runs after genarateMac, that call saw the unencoded remark.
		if (this.remark != null){
			this.remark = URLEncoder.encode(this.remark, charset);
		}
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public TransferRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String toUserName, String toUserId, String transValue, String remark) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, toUserName, toUserId, transValue, remark, "UTF-8");
	}
	
	@Override
	protected void appendMacData(StringBuilder data) {
		// Values are joined with no separator, so name "ab" with id "c" and name "a" with id "bc"
		// produce the same text "abc".
		data.append(toUserName).append(toUserId).append(transValue).append(remark);
		
	}
	@Override
	protected void appendURLData(StringBuilder data) {
		data.append("&").append("toUserName").append("=").append(this.toUserName);
		data.append("&").append("toUserId").append("=").append(this.toUserId);
		data.append("&").append("transValue").append("=").append(this.transValue);
		data.append("&").append("remark").append("=").append(this.remark);
		
	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null){
			response = new TransferResponse();
			}
		return response;
	}

}
