package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 在线充值资金记录DAO接口
 */
public interface ICardpaylogDao {

	/**
	 * 添加在线充值资金记录
	 */
	public abstract void insertCardpaylog(Cardpaylog cardpaylog);

	/**
	 * 修改在线充值资金记录
	 */
	public abstract void updateCardpaylog(Cardpaylog cardpaylog);

	/**
	 * 根据编号删除在线充值资金记录
	 */
	public abstract void deleteCardpaylog(long... id);

	/**
	 * 根据编号查找在线充值资金记录
	 */
	public abstract Cardpaylog findCardpaylog(long id);

	/**
	 * 分页查询在线充值资金记录
	 */
	public abstract Sheet<Cardpaylog> queryCardpaylog(Cardpaylog cardpaylog,
			PagedFliper pageInfo);
}
