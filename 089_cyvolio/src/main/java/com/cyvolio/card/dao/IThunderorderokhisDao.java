/*
 * Declares data access for Thunderorderokhis records. It has reads by long id or by a
 * Thunderorderokhis argument, the write and delete operations, and a paged query that takes a
 * PagedFliper and returns a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderorderokhisDao {
    
    public Thunderorderokhis findThunderorderokhis(Thunderorderokhis thunderorderokhis);
	
    public Thunderorderokhis findThunderorderokhisById(long seqid);
	
    public Sheet<Thunderorderokhis> queryThunderorderokhis(Thunderorderokhis thunderorderokhis, PagedFliper pager);
		
    public void insertThunderorderokhis(Thunderorderokhis thunderorderokhis);

    public void updateThunderorderokhis(Thunderorderokhis thunderorderokhis);

    public void deleteThunderorderokhis(Thunderorderokhis thunderorderokhis);

    /**
     * Varargs, so one call can delete any number of ids.
     */
    public void deleteThunderorderokhisByIds(long ... seqid);
}
