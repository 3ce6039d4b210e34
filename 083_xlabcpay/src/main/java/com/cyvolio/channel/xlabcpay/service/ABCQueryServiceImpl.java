/*
 * Looks up one order through the client library and flattens the response into a string map.
 * Success yields ret "1" with order number, order and pay amounts, refunded amount and status,
 * plus description, date, time and URL when detailQuery is true. Failure yields ret "0" with
 * errcode and errorMsg instead.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.QueryOrderRequest;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ABCQueryServiceImpl implements ABCQueryService {

	@Override
	public Map<String, String> getOrderInfo(String orderNo,
			boolean detailQuery) {
		//查询请求
		QueryOrderRequest request = new QueryOrderRequest();
		//订单号
		request.setOrderNo(orderNo);
		//真为详细查询,假为一般查询
		request.enableDetailQuery(detailQuery);
		//发送请求
		TrxResponse result = request.postRequest();
		// A new HashMap is built on each call and handed to the caller.
		Map<String, String> retMap = new HashMap<String, String>();
		if (result.isSuccess()) {
		  //查询成功
			retMap.put("ret", "1");
			retMap.put("orderNo", result.getValue("OrderNo"));	   
		    retMap.put("orderAmount", result.getValue("OrderAmount"));	   
		    retMap.put("payAmount", result.getValue("PayAmount"));    
		    retMap.put("refundAmount", result.getValue("RefundAmount"));  
		    retMap.put("orderStatus", result.getValue("OrderStatus"));
		    // The same flag given to the request decides whether the four detail keys are added,
		    // so a brief query returns five fields besides ret.
		    if(detailQuery) {
		    	   retMap.put("orderDesc", result.getValue("OrderDesc"));	 
		    	   retMap.put("orderDate", result.getValue("OrderDate"));	   
			       retMap.put("orderTime", result.getValue("OrderTime"));	 
			       retMap.put("orderURL", result.getValue("OrderURL"));
		    }
		} else {
		    //查询失败,返回错误码以及错误信息
			retMap.put("ret", "0");
			retMap.put("errcode", result.getReturnCode());
			retMap.put("errorMsg", result.getErrorMessage());
		}
		return retMap;
	}

	

}
