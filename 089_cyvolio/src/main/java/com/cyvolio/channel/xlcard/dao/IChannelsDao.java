package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 渠道信息表DAO接口
 */
public interface IChannelsDao {

	/**
	 * 添加渠道信息表
	 */
	public abstract void insertChannels(Channels channels);

	/**
	 * 修改渠道信息表
	 */
	public abstract void updateChannels(Channels channels);

	/**
	 * 根据编号删除渠道信息表
	 */
	public abstract void deleteChannels(long... id);

	/**
	 * 根据编号获取渠道信息表
	 */
	public abstract Channels findChannels(long id);

	/**
	 * 分页查询渠道信息表
	 */
	public abstract Sheet<Channels> queryChannels(Channels channels,
			PagedFliper pageInfo);
	
	/**
	 * 根据渠道ID号获取渠道信息表
	 */
	public List<?> getChannelsByChannelNo(String channelNo);

	
}
