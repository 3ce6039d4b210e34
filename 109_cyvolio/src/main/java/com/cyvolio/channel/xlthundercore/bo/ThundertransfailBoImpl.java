/*
 * Passes each create, read, update, delete and paged query call for Thundertransfail records
 * straight to an injected DAO, adding no checks or logic of its own. The DAO must be set through
 * setThundertransfailDao before any of these methods runs.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IThundertransfailDao;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThundertransfailBoImpl extends BaseBo implements
		IThundertransfailBo {

	/**
	 * Set by setThundertransfailDao; every method reaches it through the getter.
	 */
	private IThundertransfailDao thundertransfailDao;

	/**
	 * Accepts any number of ids, including none, and hands the array to the DAO unchanged.
	 */
	public void deleteThundertransfailById(long... seqids) {
		getThundertransfailDao().deleteThundertransfailById(seqids);
	}

	public void deleteThundertransfail(Thundertransfail iThundertransfail) {
		getThundertransfailDao().deleteThundertransfail(iThundertransfail);
	}

	public Thundertransfail findThundertransfail(Thundertransfail iThundertransfail) {
		return getThundertransfailDao().findThundertransfail(iThundertransfail);
	}

	public Thundertransfail getThundertransfailById(long seqid) {
		return getThundertransfailDao().getThundertransfailById(seqid);
	}

	public void insertThundertransfail(Thundertransfail iThundertransfail) {
		getThundertransfailDao().insertThundertransfail(iThundertransfail);
	}

	/**
	 * Paging comes from pFliper, and the DAO builds the returned Sheet.
	 */
	public Sheet<Thundertransfail> queryThundertransfail(
			Thundertransfail iThundertransfail, PagedFliper pFliper) {
		return getThundertransfailDao().queryThundertransfail(
				iThundertransfail, pFliper);
	}

	public void updateThundertransfail(Thundertransfail iThundertransfail) {
		getThundertransfailDao().updateThundertransfail(iThundertransfail);
	}

	public IThundertransfailDao getThundertransfailDao() {
		return thundertransfailDao;
	}

	public void setThundertransfailDao(IThundertransfailDao thundertransfailDao) {
		this.thundertransfailDao = thundertransfailDao;
	}
}
