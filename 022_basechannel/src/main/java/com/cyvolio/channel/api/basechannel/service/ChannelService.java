/*
 * Declares channel queries, insert, delete, update and an in-use check.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.Channel;
import com.cyvolio.channel.api.basechannel.entity.ChannelQueryRequest;

import java.util.List;

public interface ChannelService {

	/**
	 * 查询渠道
	 * 
	 * @param queryRequest
	 */
	List<Channel> query(ChannelQueryRequest queryRequest);

	int insert(ChannelQueryRequest channelQueryRequest);
	int delete(ChannelQueryRequest object);
	int update(ChannelQueryRequest object);

	/**
	 * Returns an int from the DAO rather than a boolean; callers interpret the number.
	 */
	int isInUse(ChannelQueryRequest object);
	
	List<Channel> queryChannel(ChannelQueryRequest channel);

	List<Channel> queryChannelByName(ChannelQueryRequest cqr);

	List<Channel> queryChannelByNo(ChannelQueryRequest cqr);
}
