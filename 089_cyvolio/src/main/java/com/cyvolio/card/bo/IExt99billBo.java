/*
 * Declares Ext99bill operations. It has writes and an order-id generator that declare
 * XLCardRuntimeException, lookups by long id or by String order id, and a query that takes a
 * PagedFliper. A last-records query returns a typed List of Ext99bill.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExt99billBo {

	public void insertExt99bill(Ext99bill ext99bill) throws XLCardRuntimeException;

	public void updateExt99bill(Ext99bill ext99bill) throws XLCardRuntimeException;

	/**
	 * Delete and find are keyed by a long parameter named copbizchannelId, not by an Ext99bill id.
	 */
	public void deleteExt99bill(long... copbizchannelId) throws XLCardRuntimeException;

	public Ext99bill findExt99bill(long copbizchannelId);
	
	public List<Ext99bill> getExt99billByOrderId(String orderId);

	public Sheet<Ext99bill> queryExt99bill(Ext99bill ext99bill, PagedFliper pagedFliper);
	
	 /**
	  * Returns the generated order id as a String, and the method may throw
	  * XLCardRuntimeException.
	  */
	 public String createExt99billOrderId() throws XLCardRuntimeException;
	 
	 public List<Ext99bill> getLastExt99bill(Ext99bill ext99bill);


}
