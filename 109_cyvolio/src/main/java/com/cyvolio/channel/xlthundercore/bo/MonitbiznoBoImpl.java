/*
 * Implements IMonitbiznoBo as a pure pass-through. Each lookup, write, delete and paged query goes
 * unchanged to an injected IMonitbiznoDao, and none adds a check of its own.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IMonitbiznoDao;
import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class MonitbiznoBoImpl extends BaseBo implements IMonitbiznoBo {

	/**
	 * Injected through setMonitbiznoDao; every method reads it through getMonitbiznoDao, so it
	 * must be set before use.
	 */
	private IMonitbiznoDao monitbiznoDao;

	public void deleteMonitbiznoById(long... seqids) {
		this.getMonitbiznoDao().deleteMonitbiznoById(seqids);
	}

	public void deleteMonitbizno(Monitbizno data) {
		this.getMonitbiznoDao().deleteMonitbizno(data);
	}

	public Monitbizno findMonitbizno(Monitbizno data) {
		return this.getMonitbiznoDao().findMonitbizno(data);
	}

	public Monitbizno getMonitbiznoById(long seqid) {
		return this.getMonitbiznoDao().getMonitbiznoById(seqid);
	}

	/**
	 * Writes straight to the DAO with no existence check, so any key rule rests on the DAO or
	 * database.
	 */
	public void insertMonitbizno(Monitbizno data) {
		this.getMonitbiznoDao().insertMonitbizno(data);
	}

	/**
	 * The bean is the filter and the fliper the paging, both passed on unchanged.
	 */
	public Sheet<Monitbizno> queryMonitbizno(Monitbizno data, PagedFliper fliper) {
		return this.getMonitbiznoDao().queryMonitbizno(data, fliper);
	}

	public void updateMonitbizno(Monitbizno data) {
		this.getMonitbiznoDao().updateMonitbizno(data);
	}

	public IMonitbiznoDao getMonitbiznoDao() {
		return monitbiznoDao;
	}

	public void setMonitbiznoDao(IMonitbiznoDao monitbiznoDao) {
		this.monitbiznoDao = monitbiznoDao;
	}

}
