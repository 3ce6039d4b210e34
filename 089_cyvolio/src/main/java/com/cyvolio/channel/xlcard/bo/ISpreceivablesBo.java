/*
 * Declares the operations for Spreceivables records: find by example or by id, a paged Sheet
 * query, insert, update, and delete by object or by any number of ids. No method declares an
 * exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface ISpreceivablesBo {
	
	
	public Spreceivables findSpreceivables(Spreceivables spreceivables);

	public Spreceivables findSpreceivablesById(long id);
	
	public Sheet<Spreceivables> querySpreceivables(Spreceivables spreceivables, PagedFliper pager);
	
	public void insertSpreceivables(Spreceivables spreceivables);
	
	public void updateSpreceivables(Spreceivables spreceivables);
	
	public void deleteSpreceivables(Spreceivables spreceivables);
	
	public void deleteSpreceivablesByIds(long ... ids);
	
}
