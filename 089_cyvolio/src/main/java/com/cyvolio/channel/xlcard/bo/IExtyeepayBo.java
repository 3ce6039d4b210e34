/*
 * Declares the operations for Extyeepay payment records: lookup by id or by example, insert,
 * update, delete by ids or by object, a paged query, and typed list lookups for the latest
 * matching records and by order id.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IExtyeepayBo {

	public Extyeepay getExtyeepayById(long id);

	public Extyeepay findExtyeepay(Extyeepay extyeepay);

	public void insertExtyeepay(Extyeepay extyeepay);

	public void updateExtyeepay(Extyeepay extyeepay);

	public void deleteExtyeepayById(long ... ids);

	public void deleteExtyeepay(Extyeepay extyeepay);
	
	public Sheet<Extyeepay> queryExtyeepay(Extyeepay extyeepay, PagedFliper pager);
	
	public List<Extyeepay> getLastExtyeepay(Extyeepay extyeepay);

	/**
	 * An order id may match several records, so the result is a list rather than one object.
	 */
	public List<Extyeepay> getExtyeepayByOrderId(String orderid);
}
