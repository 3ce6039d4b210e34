/*
 * Declares data access for Xlstatdata records: the usual id and argument-object reads, writes,
 * deletes and a Sheet-returning paged query. It adds a list lookup driven by a keysLike string,
 * and a method that builds a String from an Xlstatdata argument and a pager.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Xlstatdata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IXlstatdataDao {
	
	public Xlstatdata getXlstatdataById(long seqid);
		
    public Xlstatdata findXlstatdata(Xlstatdata xlstatdata);
	
    public void insertXlstatdata(Xlstatdata xlstatdata);

    public void updateXlstatdata(Xlstatdata xlstatdata);

    public void deleteXlstatdata(Xlstatdata xlstatdata);

    public void deleteXlstatdataById(long ... seqid);

    public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata xlstatdata, PagedFliper pager);
    
    /**
     * Returns a List rather than a Sheet, so results here are not paged.
     */
    public List<Xlstatdata> queryStatKeys(String keysLike);
    
    public String getDailyFlashChar(Xlstatdata xlstatdata, PagedFliper pager);

}
