/*
 * Contract for Payorderok records covering the usual lookups, paged query, insert, update and
 * deletes, plus a summary query, lookup by order id, a bank lookup and updateLock.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IPayorderokBo{
	
	
	public Payorderok findPayorderok(Payorderok data);
	
	public Payorderok findPayorderokById(long id) ;
	
	public Sheet<Payorderok> queryPayorderok(Payorderok data, PagedFliper pager);
	
	public void insertPayorderok(Payorderok data) ;
	
	public void updatePayorderok(Payorderok data);
	
	public void deletePayorderok(Payorderok data);
	
	public void deletePayorderokByIds(long... ids);
	
	/**
	 * Returns one Payorderok instead of a Sheet, taking the same filter and pager as
	 * queryPayorderok.
	 */
	public Payorderok querypayorderokSum(Payorderok data, PagedFliper pager);

	public Payorderok queryPayorderokByOrderId(String orderId);

	public Payorderok queryPayBank(Payorderok data);

	public void updateLock(Payorderok payorderok);

	
}
