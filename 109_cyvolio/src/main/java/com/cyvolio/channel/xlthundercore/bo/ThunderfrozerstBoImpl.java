/*
 * Passes each create, read, update, delete and paged query call for Thunderfrozerst records
 * straight to an injected DAO, adding no checks or logic of its own. The DAO must be set through
 * setThunderfrozerstDao before any of these methods runs.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IThunderfrozerstDao;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThunderfrozerstBoImpl extends BaseBo implements IThunderfrozerstBo {
	
	/**
	 * Set by setThunderfrozerstDao; every method reaches it through the getter.
	 */
	private IThunderfrozerstDao thunderfrozerstDao;

	/**
	 * Accepts any number of ids, including none, and hands the array to the DAO unchanged.
	 */
	public void deleteThunderfrozerstById(long... seqids) {
		getThunderfrozerstDao().deleteThunderfrozerstById(seqids);
	}

	public void deleteThunderfrozerst(Thunderfrozerst iThunderfrozerst) {
		getThunderfrozerstDao().deleteThunderfrozerst(iThunderfrozerst);
	}

	public Thunderfrozerst findThunderfrozerst(Thunderfrozerst iThunderfrozerst) {
		return getThunderfrozerstDao().findThunderfrozerst(iThunderfrozerst);
	}

	public Thunderfrozerst getThunderfrozerstById(long seqid) {
		return getThunderfrozerstDao().getThunderfrozerstById(seqid);
	}

	public void insertThunderfrozerst(Thunderfrozerst iThunderfrozerst) {
		getThunderfrozerstDao().insertThunderfrozerst(iThunderfrozerst);
	}

	/**
	 * Paging comes from pFliper, and the DAO builds the returned Sheet.
	 */
	public Sheet<Thunderfrozerst> queryThunderfrozerst(Thunderfrozerst iThunderfrozerst, PagedFliper pFliper){
		return getThunderfrozerstDao().queryThunderfrozerst(iThunderfrozerst, pFliper);
	}

	public void updateThunderfrozerst(Thunderfrozerst iThunderfrozerst) {
		getThunderfrozerstDao().updateThunderfrozerst(iThunderfrozerst);
	}

	public IThunderfrozerstDao getThunderfrozerstDao() {
		return thunderfrozerstDao;
	}

	public void setThunderfrozerstDao(IThunderfrozerstDao thunderfrozerstDao) {
		this.thunderfrozerstDao = thunderfrozerstDao;
	}
}
