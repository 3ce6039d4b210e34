/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Extalipayokhis values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExtalipayokhisDao {
	public Extalipayokhis getExtalipayokhisById(long id);

	/**
	 * Takes a whole Extalipayokhis as criteria and returns one value rather than a list.
	 */
	public Extalipayokhis findExtalipayokhis(Extalipayokhis extalipayokhis);

	public void insertExtalipayokhis(Extalipayokhis extalipayokhis);

	public void updateExtalipayokhis(Extalipayokhis extalipayokhis);

	public void deleteExtalipayokhisById(long... ids);

	public void deleteExtalipayokhis(Extalipayokhis extalipayokhis);

	public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis extalipayokhis, PagedFliper pager);
}
