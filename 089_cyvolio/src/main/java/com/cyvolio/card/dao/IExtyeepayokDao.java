/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Extyeepayok values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExtyeepayokDao {
	public Extyeepayok getExtyeepayokById(long id);

	public Extyeepayok findExtyeepayok(Extyeepayok extyeepayok);

	public void insertExtyeepayok(Extyeepayok extyeepayok);

	public void updateExtyeepayok(Extyeepayok extyeepayok);

	public void deleteExtyeepayokById(long... ids);

	/**
	 * Takes the value object instead of ids; deleteExtyeepayokById is the id-based form.
	 */
	public void deleteExtyeepayok(Extyeepayok extyeepayok);

	public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok extyeepayok, PagedFliper pager);
}
