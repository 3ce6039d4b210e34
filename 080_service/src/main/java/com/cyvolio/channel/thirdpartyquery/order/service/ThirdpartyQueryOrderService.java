/*
 * Defines a contract for querying a payment order with a third party, either by payment id alone
 * or from order fields the caller already holds.
 */
package com.cyvolio.channel.thirdpartyquery.order.service;

import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Date;

public interface ThirdpartyQueryOrderService {

    public QueryResponse queryOrder(String xunleiPayId);

    public QueryResponse queryOrder(String xunleiPayId, String payType, int orderAmt, String xunleiId, String userShow, String phone, String bizOrderId,
            String extraJson, Date createTime, String orderGroup, String channelOrderId);

}
