package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作业务渠道DAO接口
 */
public interface ICopbizchannelDao {

	/**
	 * 根据编号查找合作业务渠道
	 */
	public abstract Copbizchannel getCopbizchannelById(long id);

	/**
	 * 查找合作业务渠道
	 */
	public abstract Copbizchannel findCopbizchannel(Copbizchannel copbizchannel);

	/**
	 * 添加合作业务渠道
	 */
	public abstract void insertCopbizchannel(Copbizchannel copbizchannel);

	/**
	 * 修改合作业务渠道
	 */
	public abstract void updateCopbizchannel(Copbizchannel copbizchannel);

	/**
	 * 根据编号删除合作业务渠道
	 */
	public abstract void deleteCopbizchannelById(long... id);

	/**
	 * 删除合作业务渠道
	 */
	public abstract void deleteCopbizchannel(Copbizchannel copbizchannel);

	/**
	 * 分页查询合作业务渠道
	 */
	public abstract Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel copbizchannel,
	PagedFliper pageInfo);
}
