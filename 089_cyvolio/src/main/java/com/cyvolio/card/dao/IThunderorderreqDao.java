/*
 * Declares data access for Thunderorderreq records: reads by id or argument object, writes,
 * deletes, and a paged query returning a Sheet. Deletion comes in three forms: by object, by many
 * ids, or by one sequence number. A separate date-string delete returns an int, unlike the void
 * deletes.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Thunderorderreq;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderorderreqDao {
	
    public Thunderorderreq findThunderorderreq(Thunderorderreq thunderorderreq);
	
    public Thunderorderreq findThunderorderreqById(long seqid);
	
    public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq thunderorderreq, PagedFliper pager);
		
    public void insertThunderorderreq(Thunderorderreq thunderorderreq);

    public void updateThunderorderreq(Thunderorderreq thunderorderreq);

    public void deleteThunderorderreq(Thunderorderreq thunderorderreq);

    public void deleteThunderorderreqByIds(long ... seqid);

	public void deleteThunderorderreqById(long out_trade_no_sequence);

	/**
	 * Takes the date as a String and reports an int result to the caller.
	 */
	public int deleteThunderorderreqTodate(String thisdate);
}
