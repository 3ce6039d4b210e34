/*
 * Implements IInformBo as a pass-through layer: every operation forwards its arguments unchanged
 * to the injected IInformDao and returns the DAO's result, adding no checks or state of its own.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IInformDao;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class InformBoImpl extends BaseBo implements IInformBo {
	/**
	 * Injected through setInformDao and read by every operation via getInformDao, so it must be
	 * set before any call or the call fails with a NullPointerException.
	 */
	private IInformDao informDao;

	public void deleteInformById(long... id) {
		this.getInformDao().deleteInformById(id);
	}

	public void deleteInform(Inform idata) {
		this.getInformDao().deleteInform(idata);
	}

	public Inform findInform(Inform idata) {
		return this.getInformDao().findInform(idata);
	}

	public Inform getInformById(long id) {
		return this.getInformDao().getInformById(id);
	}

	public void insertInform(Inform idata) {
		this.getInformDao().insertInform(idata);
	}

	public Sheet<Inform> queryInform(Inform idata, PagedFliper pagedFliper) {
		return this.getInformDao().queryInform(idata, pagedFliper);
	}

	public void updateInform(Inform idata) {
		this.getInformDao().updateInform(idata);
	}

	public IInformDao getInformDao() {
		return informDao;
	}

	public void setInformDao(IInformDao informDao) {
		this.informDao = informDao;
	}

}
