/*
 * Declares data-access operations on Extalipay records: reads and deletes by numeric id or by
 * value object, inserts, updates, a paged Sheet query and two List lookups.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 支付宝请求表查询接口
 */
public interface IExtalipayDao {

	public Extalipay getExtalipayById(long id);

	public Extalipay findExtalipay(Extalipay extalipay);

	public void insertExtalipay(Extalipay extalipay);

	public void updateExtalipay(Extalipay extalipay);

	public void deleteExtalipayById(long... id);

	public void deleteExtalipay(Extalipay extalipay);

	public Sheet<Extalipay> queryExtalipay(Extalipay extalipay, PagedFliper pageInfo);

	/**
	 * Returns a List driven by a filled-in Extalipay, rather than the single result that
	 * findExtalipay gives.
	 */
	public List<Extalipay> getLastExtalipay(Extalipay extalipay);
	/**
	 * 根据订单号查询未付款的支付记录
	 * @param ordersId
	 * @return
	 */
	public List<Extalipay> getExtalipayByOrderId(String ordersId);

}
