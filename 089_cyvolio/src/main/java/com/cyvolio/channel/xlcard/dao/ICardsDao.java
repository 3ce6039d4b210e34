package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 会卡信息DAO接口
 */
public interface ICardsDao {

	/**
	 * 添加会卡信息
	 */
	public abstract void insertCards(Cards cards);

	/**
	 * 修改会卡信息
	 */
	public abstract void updateCards(Cards cards);

	/**
	 * 根据编号删除会卡信息
	 */
	public abstract void deleteCards(long... id);

	/**
	 * 根据编号查找会卡信息
	 */
	public abstract Cards findCards(long id);

	/**
	 * 分页查询会卡信息
	 */
	public abstract Sheet<Cards> queryCards(Cards cards, PagedFliper pageInfo);
}
