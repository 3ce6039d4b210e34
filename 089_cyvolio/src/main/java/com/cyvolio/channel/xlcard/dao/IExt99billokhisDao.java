/*
 * Declares data-access operations on Ext99billokhis records, reached either by numeric id or
 * through an Ext99billokhis value object, plus a paged Sheet query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 快钱通知历史查询接口
 */
public interface IExt99billokhisDao {

	public Ext99billokhis getExt99billokhisById(long id);

	public Ext99billokhis findExt99billokhis(Ext99billokhis ext99billokhis);

	public void insertExt99billokhis(Ext99billokhis ext99billokhis);

	public void updateExt99billokhis(Ext99billokhis ext99billokhis);

	/**
	 * Varargs parameter: one, many or zero ids may be passed in a single call.
	 */
	public void deleteExt99billokhisById(long... id);

	public void deleteExt99billokhis(Ext99billokhis ext99billokhis);

	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis ext99billokhis, PagedFliper pageInfo);
}
