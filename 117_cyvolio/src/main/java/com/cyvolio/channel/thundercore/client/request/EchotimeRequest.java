/*
 * Request for the echotime service, which signs and sends only bizNo, applyId and an optional test
 * value. It overrides genarateMac and createURL to keep userName and userId out of both the signed
 * text and the query string, even though the base constructor still stores them.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.EchotimeResponse;
import com.cyvolio.channel.thundercore.client.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EchotimeRequest extends AbstractRequest {

	private static String SERVICE = "echotime";

	private String test;

	/**
	 * test comes fourth here, before userName and userId, unlike the argument order of the other
	 * requests.
	 */
	public EchotimeRequest(String bizNo, String bizKey, String applyId, String test, String userName, String userId,
			String charset) throws UnsupportedEncodingException {

		super(SERVICE, bizNo, bizKey, applyId, userName, userId, charset);

		this.test = test;

		// 生成mac
		this.genarateMac();

		//转码
		if (this.test != null) {
			// Encoded with charset only after the mac has been built over the raw test value.
			this.test = URLEncoder.encode(this.test, charset);
		}
	}

	/**
	 * Same request in UTF-8, for callers that do not pass a charset.
	 */
	public EchotimeRequest(String bizNo, String bizKey, String applyId, String test, String userName, String userId) throws UnsupportedEncodingException {
		this(bizNo, bizKey, applyId, test, userName, userId, "UTF-8");
	}

	@Override
	protected void genarateMac() throws UnsupportedEncodingException {

		StringBuilder builder = new StringBuilder();

		// Only service, bizNo and applyId start the signed text; e.g. bizNo B1, applyId A1 and
		// test x sign echotimeB1A1x.
		builder.append(this.getService()).append(this.getBizNo()).append(this.getApplyId());

		appendMacData(builder);

		this.setMac(MD5.getMD5(builder.toString().getBytes(charset), this.getBizKey().getBytes(charset)));
	}

	@Override
	public String createURL(String host, int port) {

		StringBuilder builder = new StringBuilder();

		builder.append("http://").append(host).append(":").append(port).append("/").append(this.getService())
				.append("?").append("bizNo").append("=").append(encode(this.getBizNo())).append("&").append("applyId")
				.append("=").append(encode(this.getApplyId()));

		appendURLData(builder);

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

		// A null test adds nothing to the mac, rather than the text null that the base fields
		// would give.
		if (test != null) {
			builder.append(test);
		}

	}

	@Override
	protected void appendURLData(StringBuilder builder) {

		// test was encoded in the constructor, so it is appended as is, and the parameter is left
		// out entirely when null.
		if (test != null) {
			builder.append("&").append("test").append("=").append(test);
		}
	}

	@Override
	public AbstractResponse getResponse() {
		if (response == null) {
			response = new EchotimeResponse();
		}
		return response;
	}

}
