/*
 * Implements BizLineService by passing each BizLineQueryRequest unchanged to BizLineDao and
 * returning the row count or list it produces. No method adds checks or state.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.BizLineDao;
import com.cyvolio.channel.api.basechannel.entity.BizLine;
import com.cyvolio.channel.api.basechannel.entity.BizLineQueryRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BizLineServiceImpl implements BizLineService {
	/**
	 * This is the only dependency. Its name differs from the BizLineDao type, but every method
	 * goes through it.
	 */
	@Autowired
	private BizLineDao businessLineDao;

	@Override
	public List<BizLine> query(BizLineQueryRequest object) {
		return businessLineDao.query(object);
	}

	@Override
	public int insert(BizLineQueryRequest object) {
		return businessLineDao.insert(object);
	}
	
	@Override
	public List<BizLine> findBusinessLine(BizLineQueryRequest object) {
		return businessLineDao.findBusinessLine(object);
	}
	
	@Override
	public int delete(BizLineQueryRequest object) {
		return businessLineDao.delete(object);
	}
	
	@Override
	public int update(BizLineQueryRequest object) {
		return businessLineDao.update(object);
	}

}
