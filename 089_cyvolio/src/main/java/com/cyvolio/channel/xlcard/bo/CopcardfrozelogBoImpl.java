/*
 * Passes every create, update, delete, lookup and paged query of frozen-card log entries straight
 * to the injected DAO and adds no logic of its own.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopcardfrozelogDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CopcardfrozelogBoImpl extends BaseBo implements ICopcardfrozelogBo {
	public ICopcardfrozelogDao getCopcardfrozelogDao() {
		return copcardfrozelogDao;
	}
	public void setCopcardfrozelogDao(ICopcardfrozelogDao copcardfrozelogDao) {
		this.copcardfrozelogDao = copcardfrozelogDao;
	}
	/**
	 * Set through setCopcardfrozelogDao; every method reads it through the getter.
	 */
	private ICopcardfrozelogDao copcardfrozelogDao;
	public void insertCopcardfrozelog(Copcardfrozelog data)
			throws XLCardRuntimeException {
		getCopcardfrozelogDao().insertCopcardfrozelog(data);
	}
	public void updateCopcardfrozelog(Copcardfrozelog data)
			throws XLCardRuntimeException {
		getCopcardfrozelogDao().updateCopcardfrozelog(data);
	}
	public void deleteCopcardfrozelog(long... id)
			throws XLCardRuntimeException {
		getCopcardfrozelogDao().deleteCopcardfrozelog(id);
	}
	public Copcardfrozelog findCopcardfrozelog(long id) {
		return getCopcardfrozelogDao().findCopcardfrozelog(id);
	}
	public Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog idata, PagedFliper fliper) {
		return getCopcardfrozelogDao().queryCopcardfrozelog(idata, fliper);
	}
}
