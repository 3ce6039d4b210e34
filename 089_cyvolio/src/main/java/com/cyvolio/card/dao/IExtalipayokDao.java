/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Extalipayok values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExtalipayokDao {
	public Extalipayok getExtalipayokById(long id);

	public Extalipayok findExtalipayok(Extalipayok extalipayok);

	public void insertExtalipayok(Extalipayok extalipayok);

	public void updateExtalipayok(Extalipayok extalipayok);

	public void deleteExtalipayokById(long... ids);

	/**
	 * Takes the value object instead of ids; deleteExtalipayokById is the id-based form.
	 */
	public void deleteExtalipayok(Extalipayok extalipayok);

	public Sheet<Extalipayok> queryExtalipayok(Extalipayok extalipayok, PagedFliper pager);
}
