/*
 * Implements ChannelLabelService by handing each argument unchanged to ChannelLabelDao and
 * returning its row count.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.ChannelLabelDao;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelLabelServiceImpl implements ChannelLabelService {
	
	@Autowired
	private ChannelLabelDao channelLabelDao;
	
	@Override
	public int insert(ChannelLabelQueryRequery object) {
		
		return channelLabelDao.insert(object);
	}
	@Override
	public int update(ChannelLabelQueryRequery object) {
		return channelLabelDao.update(object);
	}
	/**
	 * delete takes a ChannelLabel rather than the request type. ChannelServiceImpl.update builds
	 * one with only channelNo set to clear every label of a channel.
	 */
	@Override
	public int delete(ChannelLabel channelLabel) {
		return channelLabelDao.delete(channelLabel);
	}

}
