package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.RefundOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;

import java.util.Map;

/**
 * Declares one paged refund-order query returning a map; unlike the record service it declares no
 * checked exception.
 */
public interface RefundOrderService {
	
	Map<String, Object> query(RefundOrderQueryRequest object,PageParam page) ;
	
}
