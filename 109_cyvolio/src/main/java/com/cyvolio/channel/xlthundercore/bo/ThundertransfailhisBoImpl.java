/*
 * Passes each create, read, update, delete and paged query call for Thundertransfailhis records
 * straight to an injected DAO, adding no checks or logic of its own. The DAO must be set through
 * setThundertransfailhisDao before any of these methods runs.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IThundertransfailhisDao;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfailhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThundertransfailhisBoImpl extends BaseBo implements
		IThundertransfailhisBo {

	/**
	 * Set by setThundertransfailhisDao; every method reaches it through the getter.
	 */
	private IThundertransfailhisDao thundertransfailhisDao;

	/**
	 * Accepts any number of ids, including none, and hands the array to the DAO unchanged.
	 */
	public void deleteThundertransfailhisById(long... seqids) {
		getThundertransfailhisDao().deleteThundertransfailhisById(seqids);
	}

	public void deleteThundertransfailhis(Thundertransfailhis iThundertransfailhis) {
		getThundertransfailhisDao().deleteThundertransfailhis(iThundertransfailhis);
	}

	/**
	 * Matching is done by the DAO using the fields set on the given record.
	 */
	public Thundertransfailhis findThundertransfailhis(Thundertransfailhis iThundertransfailhis) {
		return getThundertransfailhisDao().findThundertransfailhis(iThundertransfailhis);
	}

	public Thundertransfailhis getThundertransfailhisById(long seqid) {
		return getThundertransfailhisDao().getThundertransfailhisById(seqid);
	}

	public void insertThundertransfailhis(Thundertransfailhis iThundertransfailhis) {
		getThundertransfailhisDao().insertThundertransfailhis(iThundertransfailhis);
	}

	/**
	 * Paging comes from pFliper, and the DAO builds the returned Sheet.
	 */
	public Sheet<Thundertransfailhis> queryThundertransfailhis(
			Thundertransfailhis iThundertransfailhis, PagedFliper pFliper) {
		return getThundertransfailhisDao().queryThundertransfailhis(
				iThundertransfailhis, pFliper);
	}

	public void updateThundertransfailhis(Thundertransfailhis iThundertransfailhis) {
		getThundertransfailhisDao().updateThundertransfailhis(iThundertransfailhis);
	}

	public IThundertransfailhisDao getThundertransfailhisDao() {
		return thundertransfailhisDao;
	}

	public void setThundertransfailhisDao(IThundertransfailhisDao thundertransfailhisDao) {
		this.thundertransfailhisDao = thundertransfailhisDao;
	}
}
