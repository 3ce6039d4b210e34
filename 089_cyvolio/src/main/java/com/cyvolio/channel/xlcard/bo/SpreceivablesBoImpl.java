/*
 * Service layer for Spreceivables records that calls the injected ISpreceivablesDao field
 * directly, one call per method. Lookups, paged queries returning a Sheet, inserts, updates and
 * deletes all go straight through. The field is used directly, not through the getter, so
 * setSpreceivablesDao must run before any method.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ISpreceivablesDao;
import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class SpreceivablesBoImpl extends BaseBo implements ISpreceivablesBo {

	private static Logger logger = Logger.getLogger(SppayapplyBoImpl.class);
	private ISpreceivablesDao spreceivablesDao;

	@Override
	public Spreceivables findSpreceivables(Spreceivables data) {
		return spreceivablesDao.findSpreceivables(data);
	}
	
	@Override
	public Spreceivables findSpreceivablesById(long id) {
		return spreceivablesDao.findSpreceivablesById(id);
	}

	public ISpreceivablesDao getSpreceivablesDao() {
		return spreceivablesDao;
	}

	public void setSpreceivablesDao(ISpreceivablesDao spreceivablesDao) {
		this.spreceivablesDao = spreceivablesDao;
	}

	@Override
	public Sheet<Spreceivables> querySpreceivables(Spreceivables data, PagedFliper fliper) {
		return spreceivablesDao.querySpreceivables(data, fliper);
	}

	@Override
	public void insertSpreceivables(Spreceivables data) {
		spreceivablesDao.insertSpreceivables(data);	
	}

	@Override
	public void updateSpreceivables(Spreceivables data) {
		spreceivablesDao.updateSpreceivables(data);	
	}

	@Override
	public void deleteSpreceivables(Spreceivables data) {
		spreceivablesDao.deleteSpreceivables(data);	
	}
	
	/**
	 * The ids are varargs, so several records can be removed in one call; the DAO handles an empty
	 * list.
	 */
	@Override
	public void deleteSpreceivablesByIds(long... ids) {
		spreceivablesDao.deleteSpreceivablesByIds(ids);
	}
}
