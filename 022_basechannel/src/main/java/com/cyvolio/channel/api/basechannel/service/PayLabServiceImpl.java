/*
 * Implements PayLabService by passing each request straight to PayLabDao and returning the DAO's
 * result unchanged, with no validation, conversion or error handling in between.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.PayLabDao;
import com.cyvolio.channel.api.basechannel.entity.PayLabQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.PayLabel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayLabServiceImpl implements PayLabService{
	
	private static final Logger logger = LoggerFactory.getLogger(PayLabServiceImpl.class);
	
	@Autowired
	private PayLabDao payLabDao;

	@Override
	public List<PayLabel> query(PayLabQueryRequest req) {
		return payLabDao.query(req);
	}

	@Override
	public int insert(PayLabQueryRequest req) {
		return payLabDao.insert(req);
	}

	@Override
	public int update(PayLabQueryRequest req) {
		return payLabDao.update(req);
	}

	@Override
	public List<PayLabel> queryLabel(PayLabQueryRequest req) {
		// Calls a different DAO method from query even though both take the same request type and
		// return pay labels.
		return payLabDao.queryLabel(req);
	}

	@Override
	public int delete(PayLabQueryRequest req) {
		return payLabDao.delete(req);
	}	
}
