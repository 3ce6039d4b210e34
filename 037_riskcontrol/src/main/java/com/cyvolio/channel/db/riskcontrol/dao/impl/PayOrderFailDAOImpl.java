/*
 * Saves, updates and looks up failed pay orders by handing each argument straight to
 * PayOrderFailMapper, with no checks, conversion or transaction of its own.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.PayOrderFailDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.PayOrderFailMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderFail;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

/**
 * Failed pay orders over PayOrderFailMapper.
 */
@Service
public class PayOrderFailDAOImpl implements PayOrderFailDAO {
	@Resource
	private PayOrderFailMapper payOrderFailMapper;

	@Override
	public void savePayOrderFail(PayOrderFail payOrderFail) throws DataAccessException {
		payOrderFailMapper.savePayOrderFail(payOrderFail);
	}

	@Override
	public void updatePayOrderFail(PayOrderFail payOrderFail) throws DataAccessException {
		payOrderFailMapper.updatePayOrderFail(payOrderFail);
	}

	@Override
	public PayOrderFail getPayOrderFail(String xunleiPayId) throws DataAccessException {
		// What an unknown or null xunleiPayId returns is left to the mapper.
		return payOrderFailMapper.getPayOrderFail(xunleiPayId);
	}
}
