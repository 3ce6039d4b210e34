/*
 * Business layer for receivables records. Each method forwards its argument to the injected DAO
 * and returns the DAO's result unchanged. The methods read the field directly, so
 * setSpreceivablesDao must run before any call.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ISpreceivablesDao;
import com.cyvolio.card.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class SpreceivablesBoImpl extends BaseBo implements ISpreceivablesBo {

	private static Logger logger = Logger.getLogger(SppayapplyBoImpl.class);
	
	private ISpreceivablesDao spreceivablesDao;
	
	public Spreceivables findSpreceivables(Spreceivables data) {
		return spreceivablesDao.findSpreceivables(data);
	}

	public Spreceivables findSpreceivablesById(long id) {
		return spreceivablesDao.findSpreceivablesById(id);
	}
	
	public ISpreceivablesDao getSpreceivablesDao() {
		return spreceivablesDao;
	}

	public void setSpreceivablesDao(ISpreceivablesDao spreceivablesDao) {
		this.spreceivablesDao = spreceivablesDao;
	}
	
	/**
	 * The paging object passes through; the DAO decides page size and returns one Sheet page.
	 */
	public Sheet<Spreceivables> querySpreceivables(Spreceivables data,PagedFliper fliper) {
		return spreceivablesDao.querySpreceivables(data,fliper);
	}

	public void insertSpreceivables(Spreceivables data) {
		spreceivablesDao.insertSpreceivables(data);
	}

	public void updateSpreceivables(Spreceivables data) {
		spreceivablesDao.updateSpreceivables(data);
	}
	
	public void deleteSpreceivables(Spreceivables data) {
		spreceivablesDao.deleteSpreceivables(data);
	}

	/**
	 * Varargs reach the DAO as an array; a call with no ids passes an empty array.
	 */
	public void deleteSpreceivablesByIds(long... ids) {
		spreceivablesDao.deleteSpreceivablesByIds(ids);
	}
	
}
