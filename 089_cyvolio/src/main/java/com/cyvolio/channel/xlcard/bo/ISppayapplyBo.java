/*
 * Declares lookup by example or by id, a paged query, insert, update, and delete by object or by
 * ids for Sppayapply records. It also declares a summed pay amount and an existence check.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface ISppayapplyBo {

	public Sppayapply findSppayapply(Sppayapply sppayapply);
	
	public Sheet<Sppayapply> querySppayapply(Sppayapply sppayapply, PagedFliper pager);
	
	public void deleteSppayapply(Sppayapply sppayapply);
	
	
	public Sppayapply getSppayapplyById(long id);

	

	public void insertSppayapply(Sppayapply sppayapply);

	public void updateSppayapply(Sppayapply sppayapply);
	
	public void deleteSppayapplyById(long ... ids);
	
	
	
	/**
	 * Returns the sum as a double for the records matching the filter object.
	 */
	public double getSumPayamtForquerySppayapply(Sppayapply sppayapply);
	
	/**
	 * Reports existence as a paged Sheet of matches rather than a boolean, so it needs a
	 * PagedFliper.
	 */
	public Sheet<Sppayapply> isExistSppayapply(Sppayapply sppayapply, PagedFliper pager);
	
}
