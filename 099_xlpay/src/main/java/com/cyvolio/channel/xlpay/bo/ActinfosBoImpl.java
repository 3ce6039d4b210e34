/*
 * Forwards each Actinfos business call to the injected IActinfosDao with no added logic: single or
 * batch delete, find, get by id, insert, paged query and update.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IActinfosDao;
import com.cyvolio.channel.xlpay.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActinfosBoImpl extends BaseBo implements IActinfosBo {
	private IActinfosDao actinfosDao;
	
	public void deleteActinfosById(long... seqids) {
		getActinfosDao().deleteActinfosById(seqids);
	}

	public void deleteActinfos(Actinfos data) {
		getActinfosDao().deleteActinfos(data);
	}

	public Actinfos findActinfos(Actinfos data) {
		return getActinfosDao().findActinfos(data);
	}

	public Actinfos getActinfosById(long seqid) {
		return getActinfosDao().getActinfosById(seqid);
	}

	public void insertActinfos(Actinfos data) {
		getActinfosDao().insertActinfos(data);
	}

	public Sheet<Actinfos> queryActinfos(Actinfos data,
			PagedFliper fliper) {
		return getActinfosDao().queryActinfos(data, fliper);
	}

	public void updateActinfos(Actinfos data) {
		getActinfosDao().updateActinfos(data);
	}

	public IActinfosDao getActinfosDao() {
		return actinfosDao;
	}

	/**
	 * This setter must run before any other method, because they all dereference the field through
	 * getActinfosDao.
	 */
	public void setActinfosDao(IActinfosDao actinfosDao) {
		this.actinfosDao = actinfosDao;
	}
}
