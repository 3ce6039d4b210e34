/*
 * Business layer for Extyeepayok records that forwards each call straight to the injected
 * IExtyeepayokDao. It adds no validation, merging or uniqueness checks, so those rules depend only
 * on the DAO.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtyeepayokDao;
import com.cyvolio.card.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtyeepayokBoImpl extends BaseBo implements IExtyeepayokBo{
	/**
	 * Deletion by seqid goes through the varargs array unchanged; delete by example uses the
	 * deleteExtyeepayok path below.
	 */
	public void deleteExtyeepayokById(long... seqids) {
		getExtyeepayokDao().deleteExtyeepayokById(seqids);
	}

	public void deleteExtyeepayok(Extyeepayok data) {
		getExtyeepayokDao().deleteExtyeepayok(data);
	}

	public Extyeepayok findExtyeepayok(Extyeepayok data) {
		return getExtyeepayokDao().findExtyeepayok(data);
	}

	public Extyeepayok getExtyeepayokById(long seqid) {
		return getExtyeepayokDao().getExtyeepayokById(seqid);
	}

	public void insertExtyeepayok(Extyeepayok data) {
		getExtyeepayokDao().insertExtyeepayok(data);
	}

	public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok data, PagedFliper fliper) {
		return getExtyeepayokDao().queryExtyeepayok(data,fliper);
	}

	public void updateExtyeepayok(Extyeepayok data) {
		getExtyeepayokDao().updateExtyeepayok(data);
	}
	
	/**
	 * Set through setExtyeepayokDao; each method dereferences it through the getter, so the setter
	 * must run first.
	 */
	private IExtyeepayokDao extyeepayokDao;

	public IExtyeepayokDao getExtyeepayokDao() {
		return extyeepayokDao;
	}

	public void setExtyeepayokDao(IExtyeepayokDao extyeepayokDao) {
		this.extyeepayokDao = extyeepayokDao;
		
	}
}
