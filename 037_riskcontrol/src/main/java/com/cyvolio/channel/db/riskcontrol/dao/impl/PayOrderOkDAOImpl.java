/*
 * Spring service that looks up a PayOrderOk record by pay id through the injected
 * PayOrderOkMapper, with no logic of its own.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.PayOrderOkMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class PayOrderOkDAOImpl implements PayOrderOkDAO{
	@Resource
	private PayOrderOkMapper payOrderOkMapper;
	
	@Override
	public PayOrderOk getPayOrderOk(String xunleiPayId)
			throws DataAccessException {
		// The id goes to the mapper unchanged and its result is returned as is.
		return this.payOrderOkMapper.getPayOrderOk(xunleiPayId);
	}

}
