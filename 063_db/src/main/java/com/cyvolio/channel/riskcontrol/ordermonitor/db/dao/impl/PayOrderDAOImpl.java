package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.PayOrderDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.PayOrderMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.PayOrder;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

/**
 * Delegates to PayOrderMapper with no argument checks.
 */
@Service
public class PayOrderDAOImpl implements PayOrderDAO{
	@Resource
	private PayOrderMapper payOrderMapper;
	
	@Override
	public PayOrder getPayOrderByXunleiPayId(String xunleiPayId)
			throws DataAccessException {
		return this.payOrderMapper.getPayOrderByXunleiPayId(xunleiPayId);
	}

	/**
	 * No throws clause is declared, but DataAccessException from the mapper still propagates
	 * because it is unchecked.
	 */
	@Override
	public List<PayOrder> getXunleiPayByCondition(int dateLimit,
			long startId, int countLimit) {
		return this.payOrderMapper.getXunleiPayByCondition(dateLimit, startId, countLimit);
	}
}
