/*
 * Business object for exchange records that passes every call unchanged to the injected exchange
 * DAO, including moving a record to history. It holds no state beyond that DAO, which must be set
 * before any call.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnexchangeDao;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BnexchangeBoImpl extends BaseBo implements IBnexchangeBo {

	/**
	 * Set through the setter; each method reads it through the getter, so it must be set before
	 * the first call.
	 */
	private IBnexchangeDao bnexchangeDao;

	public IBnexchangeDao getBnexchangeDao() {
		return bnexchangeDao;
	}

	public void setBnexchangeDao(IBnexchangeDao bnexchangeDao) {
		this.bnexchangeDao = bnexchangeDao;
	}

	public Bnexchange getBnexchangeById(long seqid) {
		return getBnexchangeDao().getBnexchangeById(seqid);
	}

	public Bnexchange findBnexchange(Bnexchange data) {
		return getBnexchangeDao().findBnexchange(data);
	}

	public void insertBnexchange(Bnexchange data) {
		getBnexchangeDao().insertBnexchange(data);
	}

	public void updateBnexchange(Bnexchange data) {
		getBnexchangeDao().updateBnexchange(data);
	}

	public void deleteBnexchangeById(long... seqids) {
		getBnexchangeDao().deleteBnexchangeById(seqids);
	}

	public void deleteBnexchange(Bnexchange data) {
		getBnexchangeDao().deleteBnexchange(data);
	}

	public Sheet<Bnexchange> queryBnexchange(Bnexchange data, PagedFliper fliper) {
		return getBnexchangeDao().queryBnexchange(data, fliper);
	}

	/**
	 * Only forwards the record; which rows move, and how, is decided in the DAO.
	 */
	public void moveTohistory(Bnexchange data) {
		getBnexchangeDao().moveTohistory(data);
	}

}
