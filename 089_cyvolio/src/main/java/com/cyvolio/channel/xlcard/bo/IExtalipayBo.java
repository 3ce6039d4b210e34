/*
 * Declares the operations for Extalipay payment records: lookup by id or by an example object,
 * insert, update, delete by ids or by object, a paged query, and list lookups for the latest
 * matching records and by order id.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IExtalipayBo {

	public Extalipay getExtalipayById(long id);

	public Extalipay findExtalipay(Extalipay extalipay);

	public void insertExtalipay(Extalipay extalipay);

	public void updateExtalipay(Extalipay extalipay);

	public void deleteExtalipayById(long ... ids);

	public void deleteExtalipay(Extalipay extalipay);
	
	public Sheet<Extalipay> queryExtalipay(Extalipay extalipay, PagedFliper pager);
	
	/**
	 * Matching is driven by the fields of the Extalipay passed in; the result is a typed list.
	 */
	public List<Extalipay> getLastExtalipay(Extalipay extalipay);

	public List<Extalipay> getExtalipayByOrderId(String orderid);
}
