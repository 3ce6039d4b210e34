/*
 * Declares the two ways to ask a third-party payment platform for an order's status.
 */
package com.cyvolio.channel.db.thirdparty.service;

import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Date;

/**
 *  第三方支付平台订单查询
 */
public interface ThirdpartyQueryService {

	QueryResponse queryOrder(String xunleiPayId);
	
	/**
	 * The caller supplies every order field itself, instead of only the payment id.
	 */
	QueryResponse queryOrder(String xunleiPayId,String payType,int orderAmt, String xunleiId, String userShow, String phone,
			String bizOrderId, String extraJson, Date createTime,String orderGroup, String channelOrderId);

}
