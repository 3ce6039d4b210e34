package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 在线充值资金历史信息DAO接口
 */
public interface ICardpayloghistoryDao {

	/**
	 * 添加在线充值资金历史信息
	 */
	public abstract void insertCardpayloghistory(Cardpayloghistory cardpayloghistory);

	/**
	 * 修改在线充值资金历史信息
	 */
	public abstract void updateCardpayloghistory(Cardpayloghistory cardpayloghistory);

	/**
	 * 根据编号删除在线充值资金历史信息
	 */
	public abstract void deleteCardpayloghistory(long... id);

	/**
	 * 根据编号查找在线充值资金历史信息
	 */
	public abstract Cardpayloghistory findCardpayloghistory(long id);

	/**
	 * 分页查询在线充值资金历史信息
	 */
	public abstract Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory cardpayloghistory,
			PagedFliper pageInfo);
}
