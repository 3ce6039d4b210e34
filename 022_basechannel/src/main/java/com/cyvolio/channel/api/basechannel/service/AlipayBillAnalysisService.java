/*
 * Declares inserting bill data given as a string and deleting it by date.
 */
package com.cyvolio.channel.api.basechannel.service;

/**
 * 支付宝账单解析服务
 */
public interface AlipayBillAnalysisService {
	
	public void insert(String s);

	public void delete(String date);

}
