/*
 * Declares data-access operations on Extyeepay records: reads and deletes by numeric id or by
 * value object, inserts, updates, a paged Sheet query and two List lookups.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: Yeepay请求表查询接口
 */
public interface IExtyeepayDao {

	public Extyeepay getExtyeepayById(long id);

	public Extyeepay findExtyeepay(Extyeepay extyeepay);

	public void insertExtyeepay(Extyeepay extyeepay);

	public void updateExtyeepay(Extyeepay extyeepay);

	public void deleteExtyeepayById(long... id);

	public void deleteExtyeepay(Extyeepay extyeepay);

	public Sheet<Extyeepay> queryExtyeepay(Extyeepay extyeepay, PagedFliper pageInfo);

	public List<Extyeepay> getLastExtyeepay(Extyeepay extyeepay);

	/**
	 * The order id is a String here, while getExtyeepayById takes a long id.
	 */
	public List<Extyeepay> getExtyeepayByOrderId(String ordersId);
}
