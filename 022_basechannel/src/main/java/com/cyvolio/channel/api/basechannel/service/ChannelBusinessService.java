/*
 * Declares operations on channel-business links: insert, delete, status update, and queries by
 * single record or by lists of channel, business or account numbers.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;

import java.util.List;

public interface ChannelBusinessService {
	
	int insert(ChannelBusiness qrsInfoQueryRequest);
	
	List<ChannelBusiness> queryChannelByBiz(ChannelBusiness channelBusiness);
	
	List<ChannelBusiness> query(ChannelBusiness channleBiz);

	int delete(ChannelBusiness channelBiz);

	int deleteByNo(ChannelBusiness channelBusiness);

	List<ChannelBusiness> queryByNo(ChannelBusiness channelBiz);

	int updateStatus(ChannelBusiness channelBiz);

	/**
	 * The three list-taking queries look rows up by a set of numbers rather than by one entity.
	 */
	List<ChannelBusiness> queryByChannelNo(List<String> channelNo);

	List<ChannelBusiness> queryByBizNo(List<String> bizNo);
	
	List<ChannelBusiness> queryByAccountNo(List<String> accountNo);
}
