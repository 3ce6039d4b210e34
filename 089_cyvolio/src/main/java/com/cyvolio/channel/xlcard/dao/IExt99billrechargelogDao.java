/*
 * Declares insert, update, delete, single-read and paged query operations on Ext99billrechargelog
 * records, with numeric orderId keys for single-record calls.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 快钱充值失败
 */
public interface IExt99billrechargelogDao {

	public void insertExt99billrechargelog(Ext99billrechargelog ext99billrechargelog);

	public void updateExt99billrechargelog(Ext99billrechargelog ext99billrechargelog);

	/**
	 * Takes orderId values as varargs, so several records can be named in one call.
	 */
	public void deleteExt99billrechargelog(long... orderId);

	public Ext99billrechargelog findExt99billrechargelog(long orderId);

	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(Ext99billrechargelog ext99billrechargelog,
			PagedFliper pageInfo);
}
