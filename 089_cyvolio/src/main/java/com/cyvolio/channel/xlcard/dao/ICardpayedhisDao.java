package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 在线充值成功的会卡历史信息DAO接口
 */
public interface ICardpayedhisDao {

	/**
	 * 根据编号查找在线充值成功的会卡历史信息
	 */
	public abstract Cardpayedhis getCardpayedhisById(long id);

	/**
	 * 查找在线充值成功的会卡历史信息
	 */
	public abstract Cardpayedhis findCardpayedhis(Cardpayedhis cardpayedhis);

	/**
	 * 添加在线充值成功的会卡历史信息
	 */
	public abstract void insertCardpayedhis(Cardpayedhis cardpayedhis);

	/**
	 * 修改在线充值成功的会卡历史信息
	 */
	public abstract void updateCardpayedhis(Cardpayedhis cardpayedhis);

	/**
	 * 根据编号删除在线充值成功的会卡历史信息
	 */
	public abstract void deleteCardpayedhisById(long... id);

	/**
	 * 删除在线充值成功的会卡历史信息
	 */
	public abstract void deleteCardpayedhis(Cardpayedhis cardpayedhis);

	/**
	 * 分页查询在线充值成功的会卡历史信息
	 */
	public abstract Sheet<Cardpayedhis> queryCardpayedhis(
			Cardpayedhis cardpayedhis, PagedFliper pageInfo);
	
	/**
	 * 条件cardNo like xxxx%
	 * @param pageInfo
	 * @param cardpayedhis
	 * @return
	 */
	public abstract Sheet<Cardpayedhis> queryCardpayedhis2(String cardNo, Cardpayedhis cardpayedhis, PagedFliper pageInfo);
}
