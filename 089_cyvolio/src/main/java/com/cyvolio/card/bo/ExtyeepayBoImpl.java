/*
 * Business layer for Extyeepay records in which every method forwards straight to the injected
 * IExtyeepayDao with no checks or changes. Callers get back exactly what the DAO returns,
 * including paged Sheet results and lists.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtyeepayDao;
import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtyeepayBoImpl extends BaseBo implements IExtyeepayBo{
	public void deleteExtyeepayById(long... seqids) {
		getExtyeepayDao().deleteExtyeepayById(seqids);
	}

	public void deleteExtyeepay(Extyeepay data) {
		getExtyeepayDao().deleteExtyeepay(data);
	}

	public Extyeepay findExtyeepay(Extyeepay data) {
		return getExtyeepayDao().findExtyeepay(data);
	}

	public Extyeepay getExtyeepayById(long seqid) {
		return getExtyeepayDao().getExtyeepayById(seqid);
	}

	public void insertExtyeepay(Extyeepay data) {
		getExtyeepayDao().insertExtyeepay(data);
	}

	public Sheet<Extyeepay> queryExtyeepay(Extyeepay data, PagedFliper fliper) {
		return getExtyeepayDao().queryExtyeepay(data,fliper);
	}

	public void updateExtyeepay(Extyeepay data) {
		getExtyeepayDao().updateExtyeepay(data);
	}

	/**
	 * The selection rule for "last" records belongs to the DAO; the example bean is passed through
	 * unchanged.
	 */
	public List<Extyeepay> getLastExtyeepay(Extyeepay idata) {
		return getExtyeepayDao().getLastExtyeepay(idata);
	}
	
	/**
	 * Set through setExtyeepayDao; each method calls getExtyeepayDao(), so the setter must run
	 * before any other call.
	 */
	private IExtyeepayDao extyeepayDao;

	public IExtyeepayDao getExtyeepayDao() {
		return extyeepayDao;
	}

	public void setExtyeepayDao(IExtyeepayDao extyeepayDao) {
		this.extyeepayDao = extyeepayDao;
	}
	/**
	 * The bill number is handed to the DAO's order-id lookup as it is, so a list comes back.
	 */
	public List<Extyeepay> getExtyeepayByOrderId(String paybillno){
		return getExtyeepayDao().getExtyeepayByOrderId(paybillno);
	}
}
