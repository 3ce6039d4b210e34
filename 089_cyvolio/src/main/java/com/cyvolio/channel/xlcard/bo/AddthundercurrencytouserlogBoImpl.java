/*
 * Service layer for Addthundercurrencytouserlog records, built like the other business classes
 * here: the delete, find, get-by-id, insert, paged query and update methods each delegate to the
 * IAddthundercurrencytouserlogDao obtained from getAddthundercurrencytouserlogDao. There is no
 * validation, caching or transaction handling in this class, so callers see the DAO's behaviour
 * directly. The DAO must be set through setAddthundercurrencytouserlogDao before any data method
 * is used.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IAddthundercurrencytouserlogDao;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * <p>Title:AddthundercurrencytouserlogBoImpl.java</p>
 *
 * <p>Description:Addthundercurrencytouserlog业务接口实现</p>
 *
 */
public class AddthundercurrencytouserlogBoImpl extends BaseBo implements IAddthundercurrencytouserlogBo {

	/**
	 * Remains null until its setter runs, and every data method would then fail with
	 * NullPointerException.
	 */
	private IAddthundercurrencytouserlogDao addthundercurrencytouserlogDao;
	
	/**
	 * Hands the whole varargs array to the DAO; no ids means an empty array.
	 */
	public void deleteAddthundercurrencytouserlogById(long... seqids) {
		getAddthundercurrencytouserlogDao().deleteAddthundercurrencytouserlogById(seqids);
	}

	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getAddthundercurrencytouserlogDao().deleteAddthundercurrencytouserlog(data);
	}

	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(
			Addthundercurrencytouserlog data) {
		return getAddthundercurrencytouserlogDao().findAddthundercurrencytouserlog(data);
	}

	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid) {
		return getAddthundercurrencytouserlogDao().getAddthundercurrencytouserlogById(seqid);
	}

	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getAddthundercurrencytouserlogDao().insertAddthundercurrencytouserlog(data);
	}

	/**
	 * Paging and sorting are decided by the given fliper and applied by the DAO.
	 */
	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(
			Addthundercurrencytouserlog data, PagedFliper fliper) {
		return getAddthundercurrencytouserlogDao().queryAddthundercurrencytouserlog(data, fliper);
	}

	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getAddthundercurrencytouserlogDao().updateAddthundercurrencytouserlog(data);
	}

	public IAddthundercurrencytouserlogDao getAddthundercurrencytouserlogDao() {
		return addthundercurrencytouserlogDao;
	}

	public void setAddthundercurrencytouserlogDao(
			IAddthundercurrencytouserlogDao addthundercurrencytouserlogDao) {
		this.addthundercurrencytouserlogDao = addthundercurrencytouserlogDao;
	}
}
