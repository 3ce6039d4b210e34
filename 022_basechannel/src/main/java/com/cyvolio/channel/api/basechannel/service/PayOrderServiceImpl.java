/*
 * Runs the pay-order query through PayOrderDao with the caller's page parameters and repacks the
 * returned Pagination into a plain map.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.PayOrderDao;
import com.cyvolio.channel.api.basechannel.entity.PayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayOrderServiceImpl implements PayOrderService{
	
	private static final Logger logger = LoggerFactory.getLogger(PayOrderServiceImpl.class);
	
	@Autowired
	private PayOrderDao payOrderDao;

	@Override
	public Map<String, Object> query(PayOrderQueryRequest req, PageParam pageParam) throws Exception {
		Pagination payOrderPage = payOrderDao.queryOrder(req,pageParam);
		// The map holds three keys, result, totalPages and totalRows; any DAO exception propagates
		// through the throws clause.
		Map<String, Object> result = new HashMap<>();
		result.put("result", payOrderPage.getResult());
		result.put("totalPages", payOrderPage.getTotalPages());
		result.put("totalRows", payOrderPage.getTotalRows());
		return result;
	}	
}
