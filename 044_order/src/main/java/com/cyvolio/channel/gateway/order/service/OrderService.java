/*
 * Declares the two order queries of the gateway: one validates and answers a caller's united
 * query, and the other asks the third-party payment side about an order by its pay id.
 */
package com.cyvolio.channel.gateway.order.service;

import com.cyvolio.channel.gateway.order.vo.UnitedQueryRequest;
import com.cyvolio.channel.gateway.order.vo.UnitedQueryResult;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

public interface OrderService {
	/**
	 * UnitedQuery相关业务逻辑
	 * @param unitedRequest
	 * @return
	 */
	UnitedQueryResult processUnitedQuery(UnitedQueryRequest unitedRequest);
	
	/**
	 * 三方支付订单信息查询
	 * @param xunleiPayOrderId
	 * @return
	 */
	QueryResponse doThirdpartyQuery(String xunleiPayOrderId);
}
