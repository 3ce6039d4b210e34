/*
 * Declares data access for Sppayapply records: reads by long id or by a Sppayapply argument,
 * writes and deletes, and a paged query returning a Sheet. It also has a method that returns a
 * double from the same kind of Sppayapply argument the paged query takes.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ISppayapplyDao {
	
    public Sppayapply findSppayapply(Sppayapply sppayapply);
    
    public Sheet<Sppayapply> querySppayapply(Sppayapply sppayapply, PagedFliper pager);

	public void deleteSppayapply(Sppayapply sppayapply);

	public Sppayapply getSppayapplyById(long seqid);

	public void insertSppayapply(Sppayapply sppayapply);

	public void updateSppayapply(Sppayapply sppayapply);

	/**
	 * Varargs, so a single call can remove any number of records by id.
	 */
	public void deleteSppayapplyById(long ... inId);
	
	public double getSumPayamtForquerySppayapply(Sppayapply sppayapply);	
}
