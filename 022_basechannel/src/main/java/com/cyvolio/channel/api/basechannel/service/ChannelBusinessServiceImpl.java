/*
 * Implements ChannelBusinessService as a thin layer over ChannelBusinessDao. Each method passes
 * its argument through unchanged and returns the DAO's row count or list. There is no validation,
 * caching or shared state beyond the injected DAO.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.ChannelBusinessDao;
import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelBusinessServiceImpl implements ChannelBusinessService {

	@Autowired
	private ChannelBusinessDao channelBusinessDao;
	
	@Override
	public int insert(ChannelBusiness qrsInfoQueryRequest) {
		return channelBusinessDao.insert(qrsInfoQueryRequest);
	}

	@Override
	public List<ChannelBusiness> queryChannelByBiz(ChannelBusiness channelBusiness) {
		return channelBusinessDao.queryChannelByBiz(channelBusiness);
	}

	@Override
	public List<ChannelBusiness> query(ChannelBusiness channleBiz) {
		return channelBusinessDao.query(channleBiz);
	}

	@Override
	public int delete(ChannelBusiness channelBiz) {
		return channelBusinessDao.delete(channelBiz);
	}

	/**
	 * deleteByNo and delete reach separate DAO methods, so which rows go depends on which one is
	 * called.
	 */
	@Override
	public int deleteByNo(ChannelBusiness channelBusiness) {
		return channelBusinessDao.deleteByNo(channelBusiness);
	}

	@Override
	public List<ChannelBusiness> queryByNo(ChannelBusiness channelBiz) {
		return channelBusinessDao.queryByNo(channelBiz);
	}

	@Override
	public int updateStatus(ChannelBusiness channelBiz) {
		return channelBusinessDao.updateStatus(channelBiz);
	}

	/**
	 * The three queryBy* methods map to DAO methods named getBy*, so search for that name when
	 * tracing them. The number list is passed through unchanged, empty or null included.
	 */
	@Override
	public List<ChannelBusiness> queryByChannelNo(List<String> channelNo) {
		return channelBusinessDao.getByChannelNo(channelNo);
	}

	@Override
	public List<ChannelBusiness> queryByBizNo(List<String> bizNo) {
		return channelBusinessDao.getByBizNo(bizNo);
	}

	@Override
	public List<ChannelBusiness> queryByAccountNo(List<String> accountNo) {
		return channelBusinessDao.getByAccountNo(accountNo);
	}

}
