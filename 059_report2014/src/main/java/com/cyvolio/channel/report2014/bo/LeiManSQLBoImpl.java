/*
 * Business-layer service for LeiManSQL records that routes insert, update, delete and paged query
 * calls through getLeiManSQLDao() to an injected DAO.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.ILeiManSQLDao;
import com.cyvolio.channel.report2014.vo.LeiManSQL;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LeiManSQLBoImpl implements ILeiManSQLBo {

	/**
	 * Each method calls the getter rather than the field, so a subclass that overrides
	 * getLeiManSQLDao() changes the DAO used by every call.
	 */
	@Override
	public void insertLeiManSQL(LeiManSQL data) {
		getLeiManSQLDao().insertLeiManSQL(data);
	}

	@Override
	public void updateLeiManSQL(LeiManSQL data) {
		getLeiManSQLDao().updateLeiManSQL(data);
	}

	@Override
	public void deleteLeiManSQL(LeiManSQL data) {
		getLeiManSQLDao().deleteLeiManSQL(data);
	}

	@Override
	public Sheet<LeiManSQL> queryLeiManSQL(LeiManSQL data, PagedFliper fliper) {
		return getLeiManSQLDao().queryLeiManSQL(data, fliper);
	}

	@Override
	public void deleteLeiManSQL(long seqid) {
		getLeiManSQLDao().deleteLeiManSQL(seqid);
	}

	private ILeiManSQLDao leiManSQLDao;

	public ILeiManSQLDao getLeiManSQLDao() {
		return leiManSQLDao;
	}

	public void setLeiManSQLDao(ILeiManSQLDao leiManSQLDao) {
		this.leiManSQLDao = leiManSQLDao;
	}
	
}
