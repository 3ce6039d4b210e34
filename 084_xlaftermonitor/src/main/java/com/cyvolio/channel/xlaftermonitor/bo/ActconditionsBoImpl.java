/*
 * Service layer for Actconditions records: each method hands its arguments straight to the
 * injected IActconditionsDao and returns its result, adding no checks, caching or transaction
 * handling of its own. setActconditionsDao must run first; until then the field is null and any
 * call fails with NullPointerException.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IActconditionsDao;
import com.cyvolio.channel.xlaftermonitor.vo.Actconditions;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActconditionsBoImpl extends BaseBo implements IActconditionsBo {

	private IActconditionsDao actconditionsDao;

	public IActconditionsDao getActconditionsDao() {
		return actconditionsDao;
	}

	public void setActconditionsDao(IActconditionsDao actconditionsDao) {
		this.actconditionsDao = actconditionsDao;
	}

	public Actconditions findActconditions(Actconditions data) {
		return getActconditionsDao().findActconditions(data);
	}

	/**
	 * The fliper argument goes through untouched, so the paging behavior, and what a null fliper
	 * means, are decided by the DAO.
	 */
	public Sheet<Actconditions> queryActconditions(Actconditions data, PagedFliper fliper) {
		return getActconditionsDao().queryActconditions(data, fliper);
	}

	public void deleteActconditions(Actconditions data) {
		getActconditionsDao().deleteActconditions(data);
	}

	public Actconditions getActconditionsById(long seqid) {
		return getActconditionsDao().getActconditionsById(seqid);
	}

	public void insertActconditions(Actconditions data) {
		getActconditionsDao().insertActconditions(data);
	}

	public void updateActconditions(Actconditions data) {
		getActconditionsDao().updateActconditions(data);
	}

	public void deleteActconditionsById(long... seqids) {
		getActconditionsDao().deleteActconditionsById(seqids);
	}

}
