/*
 * Posts the entity through the shared HttpUtils.doPostEntity and returns whatever that call
 * returns.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import org.apache.http.HttpEntity;

/**
 * 京东扫码支付的HTTP请求
 */
public class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * POST请求体到京东，返回应答文本；失败时返回null
	 */
	public static String postJD(String url, HttpEntity entity) {
		return com.cyvolio.channel.gateway.common.utils.HttpUtils.doPostEntity(url, entity);
	}
}
