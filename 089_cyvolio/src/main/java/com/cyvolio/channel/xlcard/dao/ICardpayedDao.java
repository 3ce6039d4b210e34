package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 在线充值成功的会卡信息DAO接口
 */
public interface ICardpayedDao {

	/**
	 * 添加在线充值成功的会卡信息
	 */
	public abstract void insertCardpayed(Cardpayed cardpayed);

	/**
	 * 修改在线充值成功的会卡信息
	 */
	public abstract void updateCardpayed(Cardpayed cardpayed);

	/**
	 * 根据编号删除在线充值成功的会卡信息
	 */
	public abstract void deleteCardpayed(long... id);

	/**
	 * 根据编号查找在线充值成功的会卡信息
	 */
	public abstract Cardpayed findCardpayed(long id);

	/**
	 * 分页查询在线充值成功的会卡信息
	 */
	public abstract Sheet<Cardpayed> queryCardpayed(Cardpayed cardpayed,
			PagedFliper pageInfo);
	
	/**
	 * 查找在线充值成功的会卡信息
	 */
	public abstract Cardpayed findCardpayed(Cardpayed cardpayed);

	/**
	 * 根据编号获取在线充值成功的会卡信息
	 */
	public abstract Cardpayed getCardpayedById(long id);
}
