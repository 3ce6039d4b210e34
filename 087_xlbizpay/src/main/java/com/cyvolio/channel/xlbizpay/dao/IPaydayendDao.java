/*
 * Declares data access for Paydayend records: lookup by example or id, paged queries, and insert,
 * update and delete.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;
import java.util.Map;

//日分类结算汇总表
public interface IPaydayendDao {

	public Paydayend findPaydayend(Paydayend data);

	public Paydayend findPaydayendById(long id);

	public Sheet<Paydayend> queryPaydayend(Paydayend data, PagedFliper fliper);

	public void insertPaydayend(Paydayend data);

	public void updatePaydayend(Paydayend data);

	public void deletePaydayend(Paydayend data);

	public void deletePaydayendByIds(long... ids);

	/**
	 * Returns one Paydayend for a filter and fliper, as distinct from the paged Sheet of
	 * queryPaydayend.
	 */
	public Paydayend queryPaydayendSum(Paydayend data, PagedFliper fliper);

	/**
	 * Two list queries: one filtered by the Paydayend alone, one also taking a string map of extra
	 * parameters.
	 */
	public List<Paydayend> queryPaytypedayendByBizno(Paydayend data);
	
	public List<Paydayend> queryPaytypedayend(Paydayend data, Map<String, String> map);

}
