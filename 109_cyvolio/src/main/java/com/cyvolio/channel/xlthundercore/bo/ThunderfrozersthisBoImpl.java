/*
 * Passes each create, read, update, delete and paged query call for Thunderfrozersthis records
 * straight to an injected DAO, adding no checks or logic of its own. The DAO must be set through
 * setThunderfrozersthisDao before any of these methods runs.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IThunderfrozersthisDao;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozersthis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThunderfrozersthisBoImpl extends BaseBo implements
		IThunderfrozersthisBo {

	/**
	 * Set by setThunderfrozersthisDao; every method reaches it through the getter.
	 */
	private IThunderfrozersthisDao thunderfrozersthisDao;

	/**
	 * Accepts any number of ids, including none, and hands the array to the DAO unchanged.
	 */
	public void deleteThunderfrozersthisById(long... seqids) {
		getThunderfrozersthisDao().deleteThunderfrozersthisById(seqids);
	}

	public void deleteThunderfrozersthis(Thunderfrozersthis iThunderfrozersthis) {
		getThunderfrozersthisDao().deleteThunderfrozersthis(iThunderfrozersthis);
	}

	public Thunderfrozersthis findThunderfrozersthis(Thunderfrozersthis iThunderfrozersthis) {
		return getThunderfrozersthisDao().findThunderfrozersthis(iThunderfrozersthis);
	}

	public Thunderfrozersthis getThunderfrozersthisById(long seqid) {
		return getThunderfrozersthisDao().getThunderfrozersthisById(seqid);
	}

	public void insertThunderfrozersthis(Thunderfrozersthis iThunderfrozersthis) {
		getThunderfrozersthisDao().insertThunderfrozersthis(iThunderfrozersthis);
	}

	/**
	 * Paging comes from pFliper, and the DAO builds the returned Sheet.
	 */
	public Sheet<Thunderfrozersthis> queryThunderfrozersthis(
			Thunderfrozersthis iThunderfrozersthis, PagedFliper pFliper) {
		return getThunderfrozersthisDao().queryThunderfrozersthis(
				iThunderfrozersthis, pFliper);
	}

	public void updateThunderfrozersthis(Thunderfrozersthis iThunderfrozersthis) {
		getThunderfrozersthisDao().updateThunderfrozersthis(iThunderfrozersthis);
	}

	public IThunderfrozersthisDao getThunderfrozersthisDao() {
		return thunderfrozersthisDao;
	}

	public void setThunderfrozersthisDao(IThunderfrozersthisDao thunderfrozersthisDao) {
		this.thunderfrozersthisDao = thunderfrozersthisDao;
	}
}
