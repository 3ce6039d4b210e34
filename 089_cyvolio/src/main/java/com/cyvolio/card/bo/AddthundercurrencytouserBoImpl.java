/*
 * Create, read, update, delete and paged query calls for Addthundercurrencytouser records go
 * straight to the injected DAO, and its results come back untouched. The DAO is fetched through
 * its getter on every call, so the setter has to be wired before any operation runs.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IAddthundercurrencytouserDao;
import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
* @see com.cyvolio.card.bo.IAddthundercurrencytouserBo
*/
public class AddthundercurrencytouserBoImpl extends BaseBo implements IAddthundercurrencytouserBo {
	
	/**
	 * Null until setAddthundercurrencytouserDao runs; calls made before then fail with
	 * NullPointerException.
	 */
	private IAddthundercurrencytouserDao addthundercurrencytouserDao;
			
	public void deleteAddthundercurrencytouserById(long ...seqids) {
		getAddthundercurrencytouserDao().deleteAddthundercurrencytouserById(seqids);
	}
	
	public void deleteAddthundercurrencytouser(Addthundercurrencytouser data) {
		getAddthundercurrencytouserDao().deleteAddthundercurrencytouser(data);
	}
	
	
	public Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser data) {
		return getAddthundercurrencytouserDao().findAddthundercurrencytouser(data);
	}
	
	public Addthundercurrencytouser getAddthundercurrencytouserById(long seqid) {
		return getAddthundercurrencytouserDao().getAddthundercurrencytouserById(seqid);
	}
	
	public void insertAddthundercurrencytouser(Addthundercurrencytouser data) {
		getAddthundercurrencytouserDao().insertAddthundercurrencytouser(data);
	}
	
	
	/**
	 * The PagedFliper paging state goes to the DAO as is, and the Sheet it returns is passed back
	 * without changes.
	 */
	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser data, PagedFliper pignation) {
		return getAddthundercurrencytouserDao().queryAddthundercurrencytouser(data,pignation);
	}
	
	public void updateAddthundercurrencytouser(Addthundercurrencytouser data) {
		getAddthundercurrencytouserDao().updateAddthundercurrencytouser(data);
	}
	
		
	
	public IAddthundercurrencytouserDao getAddthundercurrencytouserDao() {
		return  addthundercurrencytouserDao;
	}
	/**
	 * Replaces the DAO for all later calls; there is no null check, so passing null makes later
	 * calls fail.
	 */
	public void setAddthundercurrencytouserDao(IAddthundercurrencytouserDao d) {
		addthundercurrencytouserDao =d;
	}
	
}
