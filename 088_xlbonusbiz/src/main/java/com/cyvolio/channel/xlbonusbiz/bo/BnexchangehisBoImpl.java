/*
 * Business object for exchange history records, a plain pass-through to the injected history DAO.
 * Find, page, insert, update and delete each go straight through with no checks. The DAO must be
 * set before any call.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnexchangehisDao;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangehis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BnexchangehisBoImpl extends BaseBo implements IBnexchangehisBo {

	/**
	 * Injected history DAO, read through the getter by every method.
	 */
	private IBnexchangehisDao bnexchangehisDao;

	public IBnexchangehisDao getBnexchangehisDao() {
		return bnexchangehisDao;
	}

	public void setBnexchangehisDao(IBnexchangehisDao bnexchangehisDao) {
		this.bnexchangehisDao = bnexchangehisDao;
	}

	public Bnexchangehis getBnexchangehisById(long seqid) {
		return getBnexchangehisDao().getBnexchangehisById(seqid);
	}

	public Bnexchangehis findBnexchangehis(Bnexchangehis data) {
		return getBnexchangehisDao().findBnexchangehis(data);
	}

	public void insertBnexchangehis(Bnexchangehis data) {
		getBnexchangehisDao().insertBnexchangehis(data);
	}

	public void updateBnexchangehis(Bnexchangehis data) {
		getBnexchangehisDao().updateBnexchangehis(data);
	}

	public void deleteBnexchangehisById(long... seqids) {
		getBnexchangehisDao().deleteBnexchangehisById(seqids);
	}

	public void deleteBnexchangehis(Bnexchangehis data) {
		getBnexchangehisDao().deleteBnexchangehis(data);
	}

	/**
	 * Passes the example record and optional pager straight to the DAO, which decides filtering
	 * and paging.
	 */
	public Sheet<Bnexchangehis> queryBnexchangehis(Bnexchangehis data, PagedFliper fliper) {
		return getBnexchangehisDao().queryBnexchangehis(data, fliper);
	}

}
