/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Ext99billokhis values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExt99billokhisDao {
	public Ext99billokhis getExt99billokhisById(long id);

	/**
	 * Takes a whole Ext99billokhis as criteria and returns a single value, not a list.
	 */
	public Ext99billokhis findExt99billokhis(Ext99billokhis ext99billokhis);

	public void insertExt99billokhis(Ext99billokhis ext99billokhis);

	public void updateExt99billokhis(Ext99billokhis ext99billokhis);

	public void deleteExt99billokhisById(long... ids);

	/**
	 * Takes the value object; deleteExt99billokhisById is the id-based form.
	 */
	public void deleteExt99billokhis(Ext99billokhis ext99billokhis);

	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis ext99billokhis, PagedFliper pager);
}
