/*
 * Implements BizService by forwarding each call unchanged to BizDao and returning its result.
 * Apart from findBizByBizNo, which takes a plain string, every method passes a BizQueryRequest
 * through.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.BizDao;
import com.cyvolio.channel.api.basechannel.entity.Biz;
import com.cyvolio.channel.api.basechannel.entity.BizQueryRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BizServiceImple implements BizService {
	@Autowired
	BizDao bizDao;

	@Override
	public List<Biz> query(BizQueryRequest object) {
		return bizDao.query(object);
	}

	@Override
	public int insert(BizQueryRequest object) {
		return bizDao.insert(object);
	}

	@Override
	public List<Biz> findBusiess(BizQueryRequest object) {
		return bizDao.findBusiess(object);
	}

	@Override
	public int delete(BizQueryRequest object) {
		return bizDao.delete(object);
	}

	@Override
	public int updateStatus(BizQueryRequest object) {
		return bizDao.updateStatus(object);
	}

	@Override
	public int update(BizQueryRequest object) {
		return bizDao.update(object);
	}

	/**
	 * The result is a list, not a single record, so callers must handle zero or several matches
	 * for one number.
	 */
	@Override
	public List<Biz> findBizByBizNo(String bizNo) {
		return bizDao.findBizByBizNo(bizNo);
	}

}
