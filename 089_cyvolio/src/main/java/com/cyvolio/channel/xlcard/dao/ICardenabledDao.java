package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 可使用的会卡信息DAO接口
 */
public interface ICardenabledDao {

	/**
	 * 查找可使用的会卡信息
	 */
	public abstract Cardenabled findCardenabled(Cardenabled cardenabled);

	/**
	 * 根据会卡号获取可使用的会卡信息
	 */
	public abstract Cardenabled getCardenabledByCardNo(String cardNo);

	/**
	 * 添加可使用的会卡信息
	 */
	public abstract void insertCardenabled(Cardenabled cardenabled);

	/**
	 * 修改可使用的会卡信息
	 */
	public abstract void updateCardenabled(Cardenabled cardenabled);

	/**
	 * 根据编号删除可使用的会卡信息
	 */
	public abstract void deleteCardenabled(long... id);
	
	/**
	 * 根据编号查找可使用的会卡信息
	 */
	public abstract Cardenabled findCardenabled(long id);

	/**
	 * 分页查询可使用的会卡信息
	 */
	public abstract Sheet<Cardenabled> queryCardenabled(
			Cardenabled cardenabled, PagedFliper pageInfo);
	
	/**
	 * 从失效的集合里面重新启用
	 * @param cards
	 */
	public abstract void donewEnable(Cards cards, String extUserId, String operType);
	
	/**
	 * 修改可使用的会卡有效期和延期时间
	 */
	public abstract void doChgValidateAll(Cardenabled updateCard, Carddefered insertdefered);
}
