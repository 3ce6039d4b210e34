/*
 * Runs the refund-order query through RefundOrderDao and repacks the returned Pagination into a
 * plain map.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.RefundOrderDao;
import com.cyvolio.channel.api.basechannel.entity.RefundOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RefundOrderServiceImpl implements RefundOrderService{
	
	@Autowired
	private RefundOrderDao refundOrderDao;

	@Override
	public Map<String, Object> query(RefundOrderQueryRequest req, PageParam pageParam) {
		Pagination refundOrderPage = refundOrderDao.query(req,pageParam);
		// The map holds three keys, result, totalPages and totalRows, so callers read page data
		// without handling Pagination.
		Map<String, Object> result = new HashMap<>();
		result.put("result", refundOrderPage.getResult());
		result.put("totalPages", refundOrderPage.getTotalPages());
		result.put("totalRows", refundOrderPage.getTotalRows());
		return result;
	}	
}
