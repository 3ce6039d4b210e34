/*
 * Contract for Addedvalueitem records: lookups by example or by seqid, paged query, insert,
 * update, and delete by example or by several ids.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddedvalueitemBo {
	
	public Addedvalueitem findAddedvalueitem(Addedvalueitem data);
	
	public Addedvalueitem findAddedvalueitemById(long seqid);
	
	
	public Sheet<Addedvalueitem> queryAddedvalueitem(Addedvalueitem data,
			PagedFliper fliper);
	
	public void insertAddedvalueitem(Addedvalueitem data);

	public void updateAddedvalueitem(Addedvalueitem data);

	public void deleteAddedvalueitem(Addedvalueitem data);
	
	public void deleteAddedvalueitemByIds(long... seqids);
	
	/**
	 * The only method here declared to throw the checked Exception, so callers must catch or
	 * declare it.
	 */
	public void genAddedValueitemJson(PagedFliper fliper) throws Exception;
}
