/*
 * Spring-managed data-access service for pay orders that hands each call unchanged to the injected
 * PayOrderMapper. It adds no caching, validation or transaction handling of its own.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.PayOrderMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class PayOrderDAOImpl implements PayOrderDAO{
	@Resource
	private PayOrderMapper payOrderMapper;
	
	@Override
	public PayOrder getPayOrderByXunleiPayId(String xunleiPayId)
			throws DataAccessException {
		// Returns the mapper's result as is, with no null check here.
		return this.payOrderMapper.getPayOrderByXunleiPayId(xunleiPayId);
	}

	@Override
	public List<String> getXunleiPayIdsByCondition(int dateLimit,
			long startId, int countLimit) {
		// Arguments reach the mapper in the same order, and the list that comes back holds id
		// strings, not PayOrder objects.
		return this.payOrderMapper.getXunleiPayIdsByCondition(dateLimit, startId, countLimit);
	}
}
