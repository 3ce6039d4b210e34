/*
 * Business-layer service for income SQL records that passes each find, paged query, insert, update
 * and delete call unchanged to one injected DAO and returns its result as is.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomemansqlDao;
import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class IncomemansqlBoImpl implements IIncomemansqlBo {

	@Override
	public Income_mansql findIncomemansql(Income_mansql data) {
		return incomemansqlDao.findIncomemansql(data);
	}

	@Override
	public Income_mansql findIncomemansqlById(long id) {
		return incomemansqlDao.findIncomemansqlById(id);
	}

	@Override
	public Sheet<Income_mansql> queryIncomemansql(Income_mansql data, PagedFliper fliper) {
		return incomemansqlDao.queryIncomemansql(data, fliper);
	}

	@Override
	public void insertIncomemansql(Income_mansql data) {
		incomemansqlDao.insertIncomemansql(data);
	}

	@Override
	public void updateIncomemansql(Income_mansql data) {
		incomemansqlDao.updateIncomemansql(data);
	}

	@Override
	public void deleteIncomemansql(Income_mansql data) {
		incomemansqlDao.deleteIncomemansql(data);
	}

	@Override
	public void deleteIncomemansqlByIds(long... ids) {
		// The varargs ids reach the DAO as one array, and a call with no ids passes an empty array
		// rather than null.
		incomemansqlDao.deleteIncomemansqlByIds(ids);
	}

	/**
	 * This field is declared after the methods, but it still has to be set through the setter
	 * before any of them runs, because each one dereferences it without a null check.
	 */
	private IIncomemansqlDao incomemansqlDao;

	public IIncomemansqlDao getIncomemansqlDao() {
		return incomemansqlDao;
	}

	public void setIncomemansqlDao(IIncomemansqlDao incomemansqlDao) {
		this.incomemansqlDao = incomemansqlDao;
	}

}
