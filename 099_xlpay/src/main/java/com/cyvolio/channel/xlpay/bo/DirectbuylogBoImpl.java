/*
 * Provides the Directbuylog business object, handing each delete, find, get, insert, query and
 * update call to an IDirectbuylogDao and returning its result untouched. The DAO is set by
 * setDirectbuylogDao and read through the getter in every method, so the setter must be called
 * before anything else.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IDirectbuylogDao;
import com.cyvolio.channel.xlpay.vo.Directbuylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DirectbuylogBoImpl extends BaseBo implements IDirectbuylogBo {
	private IDirectbuylogDao directbuylogDao;
	
	public void deleteDirectbuylogById(long... seqids) {
		getDirectbuylogDao().deleteDirectbuylogById(seqids);
	}

	public void deleteDirectbuylog(Directbuylog data) {
		getDirectbuylogDao().deleteDirectbuylog(data);
	}

	public Directbuylog findDirectbuylog(Directbuylog data) {
		return getDirectbuylogDao().findDirectbuylog(data);
	}

	public Directbuylog getDirectbuylogById(long seqid) {
		return getDirectbuylogDao().getDirectbuylogById(seqid);
	}

	public void insertDirectbuylog(Directbuylog data) {
		getDirectbuylogDao().insertDirectbuylog(data);
	}

	/**
	 * Both the paging state in fliper and the returned Sheet are handled entirely by the DAO.
	 */
	public Sheet<Directbuylog> queryDirectbuylog(Directbuylog data,
			PagedFliper fliper) {
		return getDirectbuylogDao().queryDirectbuylog(data, fliper);
	}

	public void updateDirectbuylog(Directbuylog data) {
		getDirectbuylogDao().updateDirectbuylog(data);
	}

	public IDirectbuylogDao getDirectbuylogDao() {
		return directbuylogDao;
	}

	public void setDirectbuylogDao(IDirectbuylogDao directbuylogDao) {
		this.directbuylogDao = directbuylogDao;
	}
}
