/*
 * Implements RefundOrderRecordService over RefundOrderRecordDao: the paged query is repacked into
 * a map, while insert and update pass the request through and return the DAO's int.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.RefundOrderRecordDao;
import com.cyvolio.channel.api.basechannel.entity.RefundOrderRecordQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RefundOrderRecordServiceImpl implements RefundOrderRecordService{
	
	@Autowired
	private RefundOrderRecordDao refundOrderRecordDao;

	@Override
	public Map<String, Object> query(RefundOrderRecordQueryRequest req, PageParam pageParam) throws Exception {
		Pagination refundOrderPage = refundOrderRecordDao.queryOrder(req,pageParam);
		// The map holds three keys, result, totalPages and totalRows, the same shape as the
		// pay-order service returns; DAO exceptions are not caught.
		Map<String, Object> result = new HashMap<>();
		result.put("result", refundOrderPage.getResult());
		result.put("totalPages", refundOrderPage.getTotalPages());
		result.put("totalRows", refundOrderPage.getTotalRows());
		return result;
	}

	@Override
	public int insert(RefundOrderRecordQueryRequest object) {
		return refundOrderRecordDao.insert(object);
	}

	@Override
	public int update(RefundOrderRecordQueryRequest object) {
		return refundOrderRecordDao.update(object);
	}	
}
