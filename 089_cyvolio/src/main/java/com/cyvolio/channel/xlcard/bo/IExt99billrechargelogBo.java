/*
 * Declares the operations for Ext99billrechargelog records: insert, update, delete by any number
 * of ids, lookup by id and a paged query. The three write methods are declared to throw
 * XLCardRuntimeException; the reads declare nothing.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExt99billrechargelogBo {
	public void insertExt99billrechargelog(Ext99billrechargelog ext99billrechargelog) throws XLCardRuntimeException;

	public void updateExt99billrechargelog(Ext99billrechargelog ext99billrechargelog) throws XLCardRuntimeException;

	public void deleteExt99billrechargelog(long... ids) throws XLCardRuntimeException;

	public Ext99billrechargelog findExt99billrechargelog(long id);
	
	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(Ext99billrechargelog ext99billrechargelog, PagedFliper pager);
}
