/*
 * Declares one paged pay-order lookup that takes filter criteria plus page parameters and returns
 * a map.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.PayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;

import java.util.Map;

public interface PayOrderService {
	
	Map<String, Object> query(PayOrderQueryRequest object,PageParam page) throws Exception ;
	
}
