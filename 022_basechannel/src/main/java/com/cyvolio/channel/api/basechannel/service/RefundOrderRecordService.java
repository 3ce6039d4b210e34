/*
 * Declares a paged refund-record query returning a map, plus insert and update operations that
 * each return an int.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.RefundOrderRecordQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;

import java.util.Map;

public interface RefundOrderRecordService {
	
	Map<String, Object> query(RefundOrderRecordQueryRequest object,PageParam page) throws Exception ;

	int insert(RefundOrderRecordQueryRequest req);

	int update(RefundOrderRecordQueryRequest req);
	
}
