/*
 * Declares the data operations for Ext99billokhis records, with lookup by id or by a filter
 * object, insert, update, delete either by ids or by a whole object, and a paged query. No method
 * declares an exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExt99billokhisBo {

	public Ext99billokhis getExt99billokhisById(long id);

	public Ext99billokhis findExt99billokhis(Ext99billokhis ext99billokhis);

	public void insertExt99billokhis(Ext99billokhis ext99billokhis);

	public void updateExt99billokhis(Ext99billokhis ext99billokhis);

	public void deleteExt99billokhisById(long ... ids);

	/**
	 * Deletes by an object, beside the id-based variant above.
	 */
	public void deleteExt99billokhis(Ext99billokhis ext99billokhis);

	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis ext99billokhis, PagedFliper pager);
}
