/*
 * Passes Ext99billrechargelog insert, update, delete, lookup by id and paged query straight to the
 * injected DAO with no validation here. Any rule on these log records therefore lives in the DAO
 * or in the caller.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExt99billrechargelogDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billrechargelogBoImpl extends BaseBo implements IExt99billrechargelogBo {

	/**
	 * Holds null until setExt99billrechargelogDao is called; each method reads it through the
	 * getter.
	 */
	private IExt99billrechargelogDao ext99billrechargelogDao;
	
	public IExt99billrechargelogDao getExt99billrechargelogDao() {
		return ext99billrechargelogDao;
	}

	public void setExt99billrechargelogDao(IExt99billrechargelogDao ext99billrechargelogDao) {
		this.ext99billrechargelogDao = ext99billrechargelogDao;
	}

	@Override
	public void insertExt99billrechargelog(Ext99billrechargelog data) throws XLCardRuntimeException {
		this.getExt99billrechargelogDao().insertExt99billrechargelog(data);

	}

	@Override
	public void updateExt99billrechargelog(Ext99billrechargelog data) throws XLCardRuntimeException {
		this.getExt99billrechargelogDao().updateExt99billrechargelog(data);

	}

	@Override
	public void deleteExt99billrechargelog(long... id) throws XLCardRuntimeException {
		// Forwards every id in one call; an empty array is handed on unchanged.
		this.getExt99billrechargelogDao().deleteExt99billrechargelog(id);

	}

	@Override
	public Ext99billrechargelog findExt99billrechargelog(long id) {
		return this.getExt99billrechargelogDao().findExt99billrechargelog(id);
	}

	@Override
	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(Ext99billrechargelog idata, PagedFliper fliper) {
		return this.getExt99billrechargelogDao().queryExt99billrechargelog(idata, fliper);
	}

}
