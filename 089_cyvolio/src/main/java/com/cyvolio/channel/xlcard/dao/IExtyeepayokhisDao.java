/*
 * Declares data-access operations on Extyeepayokhis records, reached by numeric id or through an
 * Extyeepayokhis value object, plus a paged Sheet query driven by PagedFliper.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: Yeepay通知历史查询接口
 */
public interface IExtyeepayokhisDao {

	public Extyeepayokhis getExtyeepayokhisById(long id);

	public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void insertExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void updateExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	/**
	 * Ids arrive as varargs, so one call may name several records or none.
	 */
	public void deleteExtyeepayokhisById(long... id);

	public void deleteExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis extyeepayokhis, PagedFliper pageInfo);
}
