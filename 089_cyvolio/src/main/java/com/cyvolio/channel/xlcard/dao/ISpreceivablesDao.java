/*
 * Declares data-access operations on Spreceivables records: single reads by value object or
 * numeric id, a paged Sheet query, insert, update, and deletes by object or by varargs ids.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 股东转帐信息表接口
 */
public interface ISpreceivablesDao {

	public Spreceivables findSpreceivables(Spreceivables spreceivables);

	public Spreceivables findSpreceivablesById(long id);

	public Sheet<Spreceivables> querySpreceivables(Spreceivables spreceivables, PagedFliper pageInfo);

	public void insertSpreceivables(Spreceivables spreceivables);

	public void updateSpreceivables(Spreceivables spreceivables);

	public void deleteSpreceivables(Spreceivables spreceivables);

	/**
	 * Varargs parameter, so several ids can be passed per call.
	 */
	public void deleteSpreceivablesByIds(long... id);
}
