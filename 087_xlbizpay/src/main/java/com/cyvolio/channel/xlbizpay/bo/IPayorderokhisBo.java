/*
 * Contract for Payorderokhis records: lookups, a paged query, insert, update, deletes, a
 * single-record summary and a paged query that returns Payorderok rows.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Payorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IPayorderokhisBo{
	
	
	public Payorderokhis findPayorderokhis(Payorderokhis data);
	
	public Payorderokhis findPayorderokhisById(long id) ;
	
	public Sheet<Payorderokhis> queryPayorderokhis(Payorderokhis data, PagedFliper pager);
	
	public void insertPayorderokhis(Payorderokhis data) ;
	
	public void updatePayorderokhis(Payorderokhis data);
	
	public void deletePayorderokhis(Payorderokhis data);
	
	public void deletePayorderokhisByIds(long... ids);

	public Payorderokhis querypayorderokhisSum(Payorderokhis data, PagedFliper pager);

	/**
	 * Filters with a Payorderokhis example and pager but returns a Sheet of Payorderok, so its
	 * results have a different type from queryPayorderokhis.
	 */
	public Sheet<Payorderok> querypayorderokhisTo(Payorderokhis data, PagedFliper pager);
	
}
