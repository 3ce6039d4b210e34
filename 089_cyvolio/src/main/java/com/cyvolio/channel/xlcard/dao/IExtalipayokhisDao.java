/*
 * Declares data-access operations on Extalipayokhis records, reached by numeric id or through an
 * Extalipayokhis value object, plus a paged Sheet query sized by PagedFliper.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 支付宝通知历史查询接口
 */
public interface IExtalipayokhisDao {

	public Extalipayokhis getExtalipayokhisById(long id);

	public Extalipayokhis findExtalipayokhis(Extalipayokhis extalipayokhis);

	public void insertExtalipayokhis(Extalipayokhis extalipayokhis);

	public void updateExtalipayokhis(Extalipayokhis extalipayokhis);

	/**
	 * Ids arrive as varargs, so one call may target several records or none.
	 */
	public void deleteExtalipayokhisById(long... id);

	public void deleteExtalipayokhis(Extalipayokhis extalipayokhis);

	public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis extalipayokhis, PagedFliper pageInfo);
}
