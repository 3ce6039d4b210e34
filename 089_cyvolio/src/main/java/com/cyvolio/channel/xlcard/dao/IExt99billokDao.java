/*
 * Declares insert, update, delete, single-read and paged query operations on Ext99billok records,
 * with single-record calls keyed by a numeric orderId. deleteExt99billok takes those ids as
 * varargs, so one call can remove several.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 快钱通知表查询接口
 */
public interface IExt99billokDao {

	public void insertExt99billok(Ext99billok ext99billok);

	public void updateExt99billok(Ext99billok ext99billok);

	public void deleteExt99billok(long... orderId);

	public Ext99billok findExt99billok(long orderId);

	public Sheet<Ext99billok> queryExt99billok(Ext99billok ext99billok, PagedFliper pageInfo);

}
