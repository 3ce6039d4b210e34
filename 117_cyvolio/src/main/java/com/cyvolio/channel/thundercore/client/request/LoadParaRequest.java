/*
 * Request for the loadpara service, with no fields beyond the common ones. It overrides
 * genarateMac and createURL so that only service, bizNo and applyId are signed and only bizNo and
 * applyId are sent. userName and userId are stored but unused, and both hooks are empty.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.LoadParaResponse;
import com.cyvolio.channel.thundercore.client.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/***
 * loadpara服务(强制重载参数)
 */
public class LoadParaRequest extends AbstractRequest {

	private static String SERVICE = "loadpara";

	public LoadParaRequest(String bizNo, String bizKey, String applyId,
			String userName, String userId, String charset)
			throws UnsupportedEncodingException {
		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);
		// 生成mac
		this.genarateMac();

	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public LoadParaRequest(String bizNo, String bizKey, String applyId, String userName, String userId) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, userName, userId, "UTF-8");
	}

	@Override
	protected void genarateMac() throws UnsupportedEncodingException {

		StringBuilder builder = new StringBuilder();

		// For bizNo B1 and applyId A1 the signed text is loadparaB1A1, since appendMacData adds
		// nothing.
		builder.append(this.getService()).append(this.getBizNo())
				.append(this.getApplyId());

		appendMacData(builder);

		this.setMac(MD5.getMD5(builder.toString().getBytes(charset), this
				.getBizKey().getBytes(charset)));
	}

	@Override
	public String createURL(String host, int port) {

		StringBuilder builder = new StringBuilder();

		builder.append("http://").append(host).append(":").append(port)
				.append("/").append(this.getService()).append("?")
				.append("bizNo").append("=").append(encode(this.getBizNo())).append("&")
				.append("applyId").append("=").append(encode(this.getApplyId()));

		appendURLData(builder);

		builder.append("&").append("mac").append("=").append(this.getMac());

		return builder.toString();
	}

	/**
	 * A null value is encoded as the text null by way of String.valueOf.
	 */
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
		if (response == null) {
			response = new LoadParaResponse();
		}
		return response;
	}

}
