/*
 * Declares data-access operations on Extyeepayok records, reached by numeric id or through an
 * Extyeepayok value object, plus a paged Sheet query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: Yeepay通知表查询接口
 */
public interface IExtyeepayokDao {

	public Extyeepayok getExtyeepayokById(long id);

	public Extyeepayok findExtyeepayok(Extyeepayok extyeepayok);

	public void insertExtyeepayok(Extyeepayok extyeepayok);

	public void updateExtyeepayok(Extyeepayok extyeepayok);

	/**
	 * Varargs parameter, so several ids may be deleted in one call.
	 */
	public void deleteExtyeepayokById(long... id);

	public void deleteExtyeepayok(Extyeepayok extyeepayok);

	public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok extyeepayok, PagedFliper pageInfo);

}
