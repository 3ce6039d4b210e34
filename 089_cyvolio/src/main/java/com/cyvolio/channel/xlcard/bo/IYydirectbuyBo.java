/*
 * Declares business operations on Yydirectbuy records: lookup by sequence id or template, insert,
 * update, deletion by ids or template, paged querying, list lookups by order id or external order
 * id, and creating a new order id string.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IYydirectbuyBo {

	public Yydirectbuy getYydirectbuyById(long seqid);

	public Yydirectbuy findYydirectbuy(Yydirectbuy data);

	public void insertYydirectbuy(Yydirectbuy data);

	public void updateYydirectbuy(Yydirectbuy data);

	public void deleteYydirectbuyById(long... seqids);

	public void deleteYydirectbuy(Yydirectbuy template);

	public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy data,
			PagedFliper pagedFliper);

	/**
	 * Returns a List, so one external order id may match several records.
	 */
	public List<Yydirectbuy> getYydirectbuyByExtOrderId(String extOrderId);
	
	/**
	 * The only method declared to throw XLCardRuntimeException.
	 */
	public String createUUOrderId() throws XLCardRuntimeException;
	
	public List<Yydirectbuy> getYydirectbuyByOrderId(String orderId);
}
