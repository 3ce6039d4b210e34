/*
 * Contract for starting one bank payment and getting back a result string.
 */
package com.cyvolio.channel.xlabcpay.service;

/**
 * 农行请求
 * 
 * 
 */
public interface AbcDirectPay {

	String abcDirectPayRequest(String tradeNo, double tradeSum,
			String clientip, String productId, String productDesc);
}
