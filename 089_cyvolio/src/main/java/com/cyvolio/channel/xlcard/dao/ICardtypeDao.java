package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 卡种类型表DAO接口
 */
public interface ICardtypeDao {

	/**
	 * 根据编号查找卡种类型表
	 */
	public abstract Cardtype getCardtypeById(long id);

	/**
	 * 查找卡种类型表
	 */
	public abstract Cardtype findCardtype(Cardtype cardtype);

	/**
	 * 添加卡种类型表
	 */
	public abstract void insertCardtype(Cardtype cardtype);

	/**
	 * 修改卡种类型表
	 */
	public abstract void updateCardtype(Cardtype cardtype);

	/**
	 * 根据编号删除卡种类型表
	 */
	public abstract void deleteCardtypeById(long... id);

	/**
	 * 删除卡种类型表
	 */
	public abstract void deleteCardtype(Cardtype cardtype);

	/**
	 * 分页查询卡种类型表
	 */
	public abstract Sheet<Cardtype> queryCardtype(Cardtype cardtype,
			PagedFliper pageInfo);
}
