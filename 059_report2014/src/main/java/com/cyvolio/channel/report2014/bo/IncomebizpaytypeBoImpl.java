/*
 * Implements IIncomebizpaytypeBo by passing every call with its arguments unchanged to one
 * IIncomebizpaytypeDao and returning its result; it adds no checks, so null inputs and missing
 * rows behave as the DAO decides.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomebizpaytypeDao;
import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class IncomebizpaytypeBoImpl implements IIncomebizpaytypeBo {
	/**
	 * Must be set through setIncomebizpaytypeDao before use; each method dereferences it, so an
	 * unset field throws NullPointerException.
	 */
	private IIncomebizpaytypeDao incomebizpaytypeDao;

	public IIncomebizpaytypeDao getIncomebizpaytypeDao() {
		return incomebizpaytypeDao;
	}

	public void setIncomebizpaytypeDao(IIncomebizpaytypeDao incomebizpaytypeDao) {
		this.incomebizpaytypeDao = incomebizpaytypeDao;
	}

	@Override
	public Income_bizpaytype findIncomebizpaytype(
			Income_bizpaytype income_bizpaytype) {
		
		return incomebizpaytypeDao.findIncomebizpaytype(income_bizpaytype);
	}

	@Override
	public Income_bizpaytype findIncomebizpaytypeById(long id) {
		
		return incomebizpaytypeDao.findIncomebizpaytypeById(id);
	}

	@Override
	public Sheet<Income_bizpaytype> queryIncomebizpaytype(
			Income_bizpaytype income_bizpaytype, PagedFliper pagedFliper) {
		
		return incomebizpaytypeDao.queryIncomebizpaytype(income_bizpaytype, pagedFliper);
	}

	@Override
	public void insertIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		
		incomebizpaytypeDao.insertIncomebizpaytype(income_bizpaytype);
	}

	@Override
	public void updateIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		
		incomebizpaytypeDao.updateIncomebizpaytype(income_bizpaytype);
	}

	@Override
	public void deleteIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		
		incomebizpaytypeDao.deleteIncomebizpaytype(income_bizpaytype);
	}

	@Override
	public void deleteIncomebizpaytypeByIds(long ... ids) {
		
		// The varargs ids are forwarded as the same long[].
		incomebizpaytypeDao.deleteIncomebizpaytypeByIds(ids);
	}

	@Override
	public int countIncomeBizpaytype(String bizcode, String paytypecode) {
		
		// The count comes straight from the DAO; e.g. 0 for a bizcode and paytypecode pair means
		// no mapping row exists for it.
		return incomebizpaytypeDao.countIncomeBizpaytype(bizcode, paytypecode);
	}

}
