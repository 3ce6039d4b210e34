/*
 * Routes every Ext99billrechargelog write, delete, lookup and paged query to the DAO without
 * change.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExt99billrechargelogDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billrechargelogBoImpl extends BaseBo implements IExt99billrechargelogBo {

	/**
	 * Set by setExt99billrechargelogDao. The methods read it through the getter, so a subclass
	 * overriding that getter changes where every call goes, and an unset value makes each call
	 * throw NullPointerException.
	 */
	private IExt99billrechargelogDao ext99billrechargelogDao;

	public IExt99billrechargelogDao getExt99billrechargelogDao() {
		return ext99billrechargelogDao;
	}
	public void setExt99billrechargelogDao(
			IExt99billrechargelogDao ext99billrechargelogDao) {
		this.ext99billrechargelogDao = ext99billrechargelogDao;
	}
	
	
	/**
	 * Declares XLCardRuntimeException but raises nothing itself, so any such exception comes from
	 * the DAO.
	 */
	public void insertExt99billrechargelog(Ext99billrechargelog data)
			throws XLCardRuntimeException {
		getExt99billrechargelogDao().insertExt99billrechargelog(data);
		
	}
	public void updateExt99billrechargelog(Ext99billrechargelog data)
			throws XLCardRuntimeException {
		getExt99billrechargelogDao().updateExt99billrechargelog(data);
		
	}
	public void deleteExt99billrechargelog(long... id)
			throws XLCardRuntimeException {
		getExt99billrechargelogDao().deleteExt99billrechargelog(id);
	}
	public Ext99billrechargelog findExt99billrechargelog(long id) {
		return getExt99billrechargelogDao().findExt99billrechargelog(id);
	}
	
	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(
			Ext99billrechargelog idata, PagedFliper fliper) {
		return getExt99billrechargelogDao().queryExt99billrechargelog(idata,fliper);
	}

}
