/*
 * Declares create, update, bulk delete by ids, lookup by id and a paged Sheet query for
 * Ext99billok records.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExt99billokBo {
	public void insertExt99billok(Ext99billok ext99billok) throws XLCardRuntimeException;

	public void updateExt99billok(Ext99billok ext99billok) throws XLCardRuntimeException;

	/**
	 * Accepts zero or more ids as varargs; an array may be passed directly.
	 */
	public void deleteExt99billok(long... ids) throws XLCardRuntimeException;

	public Ext99billok findExt99billok(long id);
	
	public Sheet<Ext99billok> queryExt99billok(Ext99billok ext99billok, PagedFliper pager);
}
