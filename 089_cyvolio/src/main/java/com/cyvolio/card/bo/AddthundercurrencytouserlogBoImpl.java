/*
 * Log records of type Addthundercurrencytouserlog are read, written, deleted and paged by
 * forwarding each call to the injected DAO. No rules or transformations sit in between. The getter
 * is used on every call, so wiring through setAddthundercurrencytouserlogDao must happen before
 * use.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IAddthundercurrencytouserlogDao;
import com.cyvolio.card.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
* @see com.cyvolio.card.bo.IAddthundercurrencytouserlogBo
*/
public class AddthundercurrencytouserlogBoImpl extends BaseBo implements IAddthundercurrencytouserlogBo {
	
	/**
	 * Null by default, so a missing injection shows up as a NullPointerException on the first
	 * call.
	 */
	private IAddthundercurrencytouserlogDao addthundercurrencytouserlogDao;
			
	/**
	 * An empty varargs call still reaches the DAO, as a zero-length array.
	 */
	public void deleteAddthundercurrencytouserlogById(long ...seqids) {
		getAddthundercurrencytouserlogDao().deleteAddthundercurrencytouserlogById(seqids);
	}
	
	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getAddthundercurrencytouserlogDao().deleteAddthundercurrencytouserlog(data);
	}
	
	
	/**
	 * find takes a whole example object, whereas getById takes only a seqid; both return the DAO's
	 * result directly, including null if that is what it gives.
	 */
	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		return getAddthundercurrencytouserlogDao().findAddthundercurrencytouserlog(data);
	}
	
	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid) {
		return getAddthundercurrencytouserlogDao().getAddthundercurrencytouserlogById(seqid);
	}
	
	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getAddthundercurrencytouserlogDao().insertAddthundercurrencytouserlog(data);
	}
	
	
	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog data, PagedFliper pignation) {
		return getAddthundercurrencytouserlogDao().queryAddthundercurrencytouserlog(data,pignation);
	}
	
	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getAddthundercurrencytouserlogDao().updateAddthundercurrencytouserlog(data);
	}
	
		
	
	public IAddthundercurrencytouserlogDao getAddthundercurrencytouserlogDao() {
		return  addthundercurrencytouserlogDao;
	}
	public void setAddthundercurrencytouserlogDao(IAddthundercurrencytouserlogDao d) {
		addthundercurrencytouserlogDao =d;
	}
	
}
