/*
 * Declares data access for Thunderorderok records: reads by id, by a Thunderorderok argument or by
 * an orderid string, writes and deletes, and a paged query returning a Sheet. It also declares
 * moveThunderorderokToHis, whose effect is set by the implementing class.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderorderokDao {
    
    public Thunderorderok findThunderorderok(Thunderorderok thunderorderok);
	
    public Thunderorderok findThunderorderokById(long seqid);
	
    public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok thunderorderok, PagedFliper pager);
		
    public void insertThunderorderok(Thunderorderok thunderorderok);

    public void updateThunderorderok(Thunderorderok thunderorderok);

    public void deleteThunderorderok(Thunderorderok thunderorderok);

    /**
     * Varargs, so one call can delete any number of ids.
     */
    public void deleteThunderorderokByIds(long ... seqid);
    
    public Thunderorderok findThunderorderokByOrderid(String orderid);
    
    public void moveThunderorderokToHis(Thunderorderok thunderorderok);
}
