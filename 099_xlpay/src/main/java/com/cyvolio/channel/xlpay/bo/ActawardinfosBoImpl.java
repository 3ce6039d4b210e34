/*
 * Exposes Actawardinfos records as a business object by handing every create, read, update, delete
 * and paged query call straight to an IActawardinfosDao, with no checks or logic of its own. The
 * DAO arrives by setter injection, and each method reaches it through getActawardinfosDao(). The
 * setter must therefore run first, or each call fails with a NullPointerException.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IActawardinfosDao;
import com.cyvolio.channel.xlpay.vo.Actawardinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActawardinfosBoImpl extends BaseBo implements IActawardinfosBo {
	private IActawardinfosDao actawardinfosDao;
	
	/**
	 * The ids go to the DAO as one array, so a call with no ids passes an empty array.
	 */
	public void deleteActawardinfosById(long... seqids) {
		getActawardinfosDao().deleteActawardinfosById(seqids);
	}

	public void deleteActawardinfos(Actawardinfos data) {
		getActawardinfosDao().deleteActawardinfos(data);
	}

	public Actawardinfos findActawardinfos(Actawardinfos data) {
		return getActawardinfosDao().findActawardinfos(data);
	}

	public Actawardinfos getActawardinfosById(long seqid) {
		return getActawardinfosDao().getActawardinfosById(seqid);
	}

	public void insertActawardinfos(Actawardinfos data) {
		getActawardinfosDao().insertActawardinfos(data);
	}

	public Sheet<Actawardinfos> queryActawardinfos(Actawardinfos data,
			PagedFliper fliper) {
		return getActawardinfosDao().queryActawardinfos(data, fliper);
	}

	public void updateActawardinfos(Actawardinfos data) {
		getActawardinfosDao().updateActawardinfos(data);
	}

	public IActawardinfosDao getActawardinfosDao() {
		return actawardinfosDao;
	}

	public void setActawardinfosDao(IActawardinfosDao actawardinfosDao) {
		this.actawardinfosDao = actawardinfosDao;
	}
}
