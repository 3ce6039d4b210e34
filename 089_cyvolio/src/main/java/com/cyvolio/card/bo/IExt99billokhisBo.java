package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares Ext99billokhis operations: lookup by long id or by value, insert, update, delete by ids
 * or by value, and a query that takes a PagedFliper. No method declares an exception.
 */
public interface IExt99billokhisBo {

	public Ext99billokhis getExt99billokhisById(long id);

	public Ext99billokhis findExt99billokhis(Ext99billokhis ext99billokhis);

	public void insertExt99billokhis(Ext99billokhis ext99billokhis);

	public void updateExt99billokhis(Ext99billokhis ext99billokhis);

	/**
	 * This is a varargs method, so a long array of any length, including an empty one, may be
	 * passed.
	 */
	public void deleteExt99billokhisById(long... id);

	public void deleteExt99billokhis(Ext99billokhis ext99billokhis);

	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis ext99billokhis, PagedFliper pagedFliper);

}
