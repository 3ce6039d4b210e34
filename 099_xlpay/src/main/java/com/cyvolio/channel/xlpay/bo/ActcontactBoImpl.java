/*
 * Serves Actcontact records through a thin business layer: every method forwards its arguments to
 * an IActcontactDao and returns the DAO's result unchanged. The field stays null until
 * setActcontactDao is called, so any call made before wiring throws a NullPointerException.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IActcontactDao;
import com.cyvolio.channel.xlpay.vo.Actcontact;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActcontactBoImpl extends BaseBo implements IActcontactBo {
	private IActcontactDao actcontactDao;
	
	public void deleteActcontactById(long... seqids) {
		getActcontactDao().deleteActcontactById(seqids);
	}

	public void deleteActcontact(Actcontact data) {
		getActcontactDao().deleteActcontact(data);
	}

	public Actcontact findActcontact(Actcontact data) {
		return getActcontactDao().findActcontact(data);
	}

	/**
	 * Whatever the DAO returns for this seqid, including for an unknown id, reaches the caller
	 * unchanged.
	 */
	public Actcontact getActcontactById(long seqid) {
		return getActcontactDao().getActcontactById(seqid);
	}

	public void insertActcontact(Actcontact data) {
		getActcontactDao().insertActcontact(data);
	}

	public Sheet<Actcontact> queryActcontact(Actcontact data,
			PagedFliper fliper) {
		return getActcontactDao().queryActcontact(data, fliper);
	}

	public void updateActcontact(Actcontact data) {
		getActcontactDao().updateActcontact(data);
	}

	public IActcontactDao getActcontactDao() {
		return actcontactDao;
	}

	public void setActcontactDao(IActcontactDao actcontactDao) {
		this.actcontactDao = actcontactDao;
	}
}
