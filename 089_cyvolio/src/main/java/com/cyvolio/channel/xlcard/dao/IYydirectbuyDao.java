/*
 * Declares data-access operations on Yydirectbuy records: CRUD by numeric id or by value object, a
 * paged Sheet query, and two String-keyed List lookups, one by extOrderId and one by orderId.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 上游充值接口记录表查询接口
 */
public interface IYydirectbuyDao {

	public Yydirectbuy getYydirectbuyById(long id);

	public Yydirectbuy findYydirectbuy(Yydirectbuy yydirectbuy);

	public void insertYydirectbuy(Yydirectbuy yydirectbuy);

	public void updateYydirectbuy(Yydirectbuy yydirectbuy);

	/**
	 * Varargs ids, so several records can be deleted in one call.
	 */
	public void deleteYydirectbuyById(long... id);

	public void deleteYydirectbuy(Yydirectbuy yydirectbuy);

	public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy yydirectbuy, PagedFliper pageInfo);

	/**
	 * 根据充值号取上游充值接口记录表
	 * 
	 * @param extOrderId 充值卡序列号
	 * @return
	 */
	public List<Yydirectbuy> getYydirectbuyByExtOrderId(String extOrderId);

	/**
	 * 根据充值号取上游成功的充值接口记录表
	 * 
	 * @param orderId
	 * @return
	 */
	public List<Yydirectbuy> getYydirectbuyOrderId(String orderId);
}
