/*
 * Declares data access for Spreceivables records. It has reads by long id or by a Spreceivables
 * argument, insert, update, delete by object, and a paged query that takes a PagedFliper and
 * returns a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ISpreceivablesDao {
	
    public Spreceivables findSpreceivables(Spreceivables spreceivables);
	
    public Spreceivables findSpreceivablesById(long seqid);
	
    public Sheet<Spreceivables> querySpreceivables(Spreceivables spreceivables, PagedFliper pager);
		
    public void insertSpreceivables(Spreceivables spreceivables);

    public void updateSpreceivables(Spreceivables spreceivables);

    public void deleteSpreceivables(Spreceivables spreceivables);

    /**
     * Varargs, so one call can delete any number of ids.
     */
    public void deleteSpreceivablesByIds(long ... seqid);
}
