/*
 * Declares insert, update, delete, find-by-id and paged query for Ext99billrechargelog values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExt99billrechargelogDao {
	public void insertExt99billrechargelog(Ext99billrechargelog ext99billrechargelog);

	public void updateExt99billrechargelog(Ext99billrechargelog ext99billrechargelog);

	/**
	 * Takes ids through varargs, so one call can name several records, or pass an empty array when
	 * called with no arguments.
	 */
	public void deleteExt99billrechargelog(long... ids);

	public Ext99billrechargelog findExt99billrechargelog(long id);

	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(Ext99billrechargelog ext99billrechargelog, PagedFliper pager);
}
