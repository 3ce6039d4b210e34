/*
 * Declares the operations on Ext99bill payment records: create, update, bulk delete and lookup by
 * id; typed lookup by order id; a paged query; order-id generation; and a lookup of the latest
 * records that match a filter object.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IExt99billBo {
	public void insertExt99bill(Ext99bill ext99bill) throws XLCardRuntimeException;

	public void updateExt99bill(Ext99bill ext99bill) throws XLCardRuntimeException;

	public void deleteExt99bill(long ... ids) throws XLCardRuntimeException;

	public Ext99bill findExt99bill(long id);
	
	public List<Ext99bill> getExt99billByOrderId(String orderid);

	public Sheet<Ext99bill> queryExt99bill(Ext99bill ext99bill, PagedFliper pager);
	
	/**
	 * Produces an order id as a String and is declared to throw XLCardRuntimeException, like the
	 * write methods.
	 */
	public String createExt99billOrderId() throws XLCardRuntimeException ;
	
	/**
	 * Takes a whole Ext99bill as the criteria rather than a single key, and returns a typed list.
	 */
	public List<Ext99bill> getLastExt99bill(Ext99bill ext99bill);
}
