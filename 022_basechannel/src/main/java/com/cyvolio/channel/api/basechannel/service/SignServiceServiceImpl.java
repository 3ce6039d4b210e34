/*
 * Implements SignServiceService by passing each request straight to SignServiceDao and returning
 * its result unchanged, with no checks or error handling in between.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.SignServiceDao;
import com.cyvolio.channel.api.basechannel.entity.SignService;
import com.cyvolio.channel.api.basechannel.entity.SignServiceQueryRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SignServiceServiceImpl implements SignServiceService{

	private static final Logger logger = LoggerFactory.getLogger(SignServiceServiceImpl.class);

	@Autowired
	private SignServiceDao signServiceDao;

	@Override
	public List<SignService> query(SignServiceQueryRequest req) {
		return signServiceDao.query(req);
	}

	@Override
	public int insert(SignServiceQueryRequest req) {
		return signServiceDao.insert(req);
	}

	@Override
	public int delete(SignServiceQueryRequest req) {
		return signServiceDao.delete(req);
	}

	@Override
	public int update(SignServiceQueryRequest req) {
		return signServiceDao.update(req);
	}

	@Override
	public int updateStatus(SignServiceQueryRequest req) {
		// Calls the same signServiceDao.update as update with the request unchanged, so the two
		// methods behave identically here.
		return signServiceDao.update(req);
	}

	@Override
	public List<SignService> findSignService(SignServiceQueryRequest req) {
		return signServiceDao.findSignService(req);
	}	
}
