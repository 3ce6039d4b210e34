/*
 * Contract for asking a payment channel about one order, given the request and that channel's
 * configuration map.
 */
package com.cyvolio.channel.thirdparty.channels;

import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Map;

/**
 * 订单查询处理接口
 * 
 */
public interface QueryHandler {

    QueryResponse query(QueryRequest request, Map<String, String> configMap);

}
