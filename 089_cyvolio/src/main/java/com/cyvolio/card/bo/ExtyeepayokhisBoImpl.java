/*
 * Business layer for Extyeepayokhis records in which each method delegates one to one to the
 * injected IExtyeepayokhisDao. Unlike the product exchange and fixed account layers, it applies no
 * duplicate checks and writes the caller's bean directly.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtyeepayokhisDao;
import com.cyvolio.card.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtyeepayokhisBoImpl extends BaseBo implements IExtyeepayokhisBo {
	/**
	 * Any number of seqids can be passed, including none; the array goes to the DAO unchanged.
	 */
	public void deleteExtyeepayokhisById(long... seqids) {
		getExtyeepayokhisDao().deleteExtyeepayokhisById(seqids);
	}

	public void deleteExtyeepayokhis(Extyeepayokhis data) {
		getExtyeepayokhisDao().deleteExtyeepayokhis(data);
	}

	public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis data) {
		return getExtyeepayokhisDao().findExtyeepayokhis(data);
	}

	public Extyeepayokhis getExtyeepayokhisById(long seqid) {
		return getExtyeepayokhisDao().getExtyeepayokhisById(seqid);
	}

	public void insertExtyeepayokhis(Extyeepayokhis data) {
		getExtyeepayokhisDao().insertExtyeepayokhis(data);
	}

	public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis data, PagedFliper fliper) {
		return getExtyeepayokhisDao().queryExtyeepayokhis(data, fliper);
	}

	/**
	 * The caller's object is written as given; no stored row is loaded first to merge it into.
	 */
	public void updateExtyeepayokhis(Extyeepayokhis data) {
		getExtyeepayokhisDao().updateExtyeepayokhis(data);
	}

	/**
	 * Set through setExtyeepayokhisDao; all methods reach the DAO through the getter, so it must
	 * be set before use.
	 */
	private IExtyeepayokhisDao extyeepayokhisDao;

	public IExtyeepayokhisDao getExtyeepayokhisDao() {
		return extyeepayokhisDao;
	}

	public void setExtyeepayokhisDao(IExtyeepayokhisDao extyeepayokhisDao) {
		this.extyeepayokhisDao = extyeepayokhisDao;
	}

}
