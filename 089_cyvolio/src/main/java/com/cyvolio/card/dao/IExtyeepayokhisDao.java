/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Extyeepayokhis values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExtyeepayokhisDao {
	public Extyeepayokhis getExtyeepayokhisById(long id);

	/**
	 * Takes a whole Extyeepayokhis as criteria and returns one value rather than a list.
	 */
	public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void insertExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void updateExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void deleteExtyeepayokhisById(long... ids);

	public void deleteExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis extyeepayokhis, PagedFliper pager);
}
