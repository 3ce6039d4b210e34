package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 延期的会卡信息DAO接口
 */
public interface ICarddeferedDao {

	/**
	 * 添加延期的会卡信息
	 */
	public abstract void insertCarddefered(Carddefered carddefered);

	/**
	 * 修改延期的会卡信息
	 */
	public abstract void updateCarddefered(Carddefered carddefered);

	/**
	 * 根据编号删除延期的会卡信息
	 */
	public abstract void deleteCarddefered(long... id);

	/**
	 * 根据编号查找延期的会卡信息
	 */
	public abstract Carddefered findCarddefered(long id);

	/**
	 * 分页查询延期的会卡信息
	 */
	public abstract Sheet<Carddefered> queryCarddefered(Carddefered carddefered,
			PagedFliper pageInfo);
	
	/**
	 * 查找延期的会卡信息
	 */
	public abstract Carddefered findCarddefered(Carddefered carddefered);

	/**
	 * 根据编号获取延期的会卡信息
	 */
	public abstract Carddefered getCarddeferedById(long id);
}
