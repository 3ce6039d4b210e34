/*
 * Contract for Paydayend records: the standard lookups, paged query, insert, update and deletes,
 * plus three aggregate queries.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;
import java.util.Map;

public interface IPaydayendBo{
	
	
	public Paydayend findPaydayend(Paydayend data);
	
	public Paydayend findPaydayendById(long id) ;
	
	public Sheet<Paydayend> queryPaydayend(Paydayend data, PagedFliper pager);
	
	public void insertPaydayend(Paydayend data) ;
	
	public void updatePaydayend(Paydayend data);
	
	public void deletePaydayend(Paydayend data);
	
	public void deletePaydayendByIds(long... ids);

	/**
	 * Returns one Paydayend rather than a page, taking the same filter and pager as
	 * queryPaydayend.
	 */
	public Paydayend queryPaydayendSum(Paydayend data, PagedFliper pager);

	/**
	 * Returns a plain list with no paging; the string map is passed on to the query together with
	 * the example record.
	 */
	public List<Paydayend> queryPaytypedayend(Paydayend data,Map<String, String> paramMap);

	public List<Paydayend> queryPaytypedayendByBizno(Paydayend data);
	
}
