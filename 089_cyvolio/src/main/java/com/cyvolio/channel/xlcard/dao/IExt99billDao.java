/*
 * Declares data-access operations on Ext99bill records: CRUD by numeric orderId, a paged Sheet
 * query, and list lookups.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 快钱支付请求表查询接口
 */
public interface IExt99billDao {

	public void insertExt99bill(Ext99bill ext99bill);

	public void updateExt99bill(Ext99bill ext99bill);

	public void deleteExt99bill(long... orderId);

	public Ext99bill findExt99bill(long orderId);

	/**
	 * Takes the order id as a String and returns a List, unlike findExt99bill, which uses a long
	 * key and returns a single result.
	 */
	public List<Ext99bill> getExt99billByOrderId(String ordersId);

	public Sheet<Ext99bill> queryExt99bill(Ext99bill ext99bill, PagedFliper pageInfo);

	/**
	 * 获取等待付款/等待发货的快钱请求数据
	 * 
	 * @param ext99bill
	 * @return
	 */
	public List<Ext99bill> getLastExt99bill(Ext99bill ext99bill);
}
