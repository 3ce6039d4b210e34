package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 已注销的会卡信息DAO接口
 */
public interface ICardcanceledDao {

	/**
	 * 添加已注销的会卡信息
	 */
	public abstract void insertCardcanceled(Cardcanceled cardcanceled);

	/**
	 * 修改已注销的会卡信息
	 */
	public abstract void updateCardcanceled(Cardcanceled cardcanceled);

	/**
	 * 根据编号删除已注销的会卡信息
	 */
	public abstract void deleteCardcanceled(long... id);

	/**
	 * 根据编号查找已注销的会卡信息
	 */
	public abstract Cardcanceled findCardcanceled(long id);

	/**
	 * 分页查询已注销的会卡信息
	 */
	public abstract Sheet<Cardcanceled> queryCardcanceled(
			Cardcanceled cardcanceled, PagedFliper pageInfo);
	
	/**
	 * 查找已注销的会卡信息
	 */
	public abstract Cardcanceled findCardcanceled(Cardcanceled cardcanceled);

	/**
	 * 根据编号获取已注销的会卡信息
	 */
	public abstract Cardcanceled getCardcanceledById(long id);
}
