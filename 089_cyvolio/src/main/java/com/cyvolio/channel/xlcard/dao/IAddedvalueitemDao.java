/*
 * Defines persistence for Addedvalueitem records: single lookups by example or seqid, a paged
 * Sheet query driven by a PagedFliper, insert, update, and deletion by object or by any number of
 * seqids.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddedvalueitemDao {

	public Addedvalueitem findAddedvalueitem(Addedvalueitem data);
	
	public Addedvalueitem findAddedvalueitemById(long seqid);

	public Sheet<Addedvalueitem> queryAddedvalueitem(Addedvalueitem data,
			PagedFliper fliper);

	public void insertAddedvalueitem(Addedvalueitem data);
	
	public void updateAddedvalueitem(Addedvalueitem data);
	
	public void deleteAddedvalueitem(Addedvalueitem data);
	
	public void deleteAddedvalueitemByIds(long...seqids);
}
