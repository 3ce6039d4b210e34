/*
 * Declares order lookup by order number, brief or detailed.
 */
package com.cyvolio.channel.xlabcpay.service;

import java.util.Map;

public interface ABCQueryService {
	
    Map<String,String> getOrderInfo(String orderNo,boolean detailQuery);
 
}
