/*
 * Request for the consume service carrying an amount and a remark. The amount is converted by
 * CommonUtil.Yuan2Fen before signing, and the remark is signed raw and then URL-encoded for the
 * query string.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ConsumeRequest extends AbstractRequest {

	private static String SERVICE = "consume";

	private String transValue; // 交易金额(单位:元，要求保留两位小数)

	private String remark; // 备注

	public ConsumeRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String transValue,
			String remark, String charset) throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);

		this.transValue = CommonUtil.Yuan2Fen(transValue);
		this.remark = remark;

		//生成mac
		this.genarateMac();

		//转码
		if (this.remark != null) {
			// A null remark is skipped here and then appears as the text null in both the mac and
			// the URL.
			this.remark = URLEncoder.encode(this.remark, charset);
		}
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public ConsumeRequest(String bizNo, String bizKey, String applyId, String userName, String userId, String transValue, String remark) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, transValue, remark, "UTF-8");
	}

	@Override
	protected void appendMacData(StringBuilder builder) {

		builder.append(transValue).append(remark);

	}

	@Override
	protected void appendURLData(StringBuilder builder) {

		// Neither value is encoded here, since the remark was encoded once in the constructor and
		// transValue is sent as converted.
		builder.append("&").append("transValue").append("=").append(transValue)
				.append("&").append("remark").append("=").append(remark);

	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null) {
			response = new ConsumeResponse();
		}
		return response;
	}

}
