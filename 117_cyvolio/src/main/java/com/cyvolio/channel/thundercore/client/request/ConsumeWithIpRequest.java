/*
 * Variant of the consume request that also sends realClientIp and isAutoPay. Those two values go
 * only into the query string, so the mac covers the same amount and remark as the plain consume
 * request.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * consume服务带IP版
 */
public class ConsumeWithIpRequest extends AbstractRequest {

	private static String SERVICE = "consume";

	private String transValue; // 交易金额(单位:元，要求保留两位小数)

	private String remark; // 备注

	// realClientIp:真实客户端IP
	private String realClientIp;

	/***
	 * 
	 * isAutoPay 是否自动支付
	 */
	private String isAutoPay;

	public ConsumeWithIpRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String transValue, String remark,
			String realClientIp,String isAutoPay, String charset)
			throws UnsupportedEncodingException {

		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);

		// The amount is converted before genarateMac, so the signature and the URL carry the same
		// converted value.
		this.transValue = CommonUtil.Yuan2Fen(transValue);
		this.remark = remark;

		this.realClientIp = realClientIp;
		this.isAutoPay = isAutoPay;

		// 生成mac
		this.genarateMac();

		// 转码
		if (this.remark != null) {
			this.remark = URLEncoder.encode(this.remark, charset);
		}
	}

	@Override
	protected void appendMacData(StringBuilder builder) {

		// realClientIp and isAutoPay are left out, so changing them does not alter the mac.
		builder.append(transValue).append(remark);

	}

	@Override
	protected void appendURLData(StringBuilder builder) {

		builder.append("&").append("transValue").append("=").append(transValue)
				.append("&").append("remark").append("=").append(remark)
				.append("&realClientIp=").append(encode(realClientIp)).append("&isAutoPay=").append(encode(isAutoPay));
	}

	private String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null) {
			response = new ConsumeResponse();
		}
		return response;
	}

}
