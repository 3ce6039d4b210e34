/*
 * Passes Extalipay records to the DAO. Besides the usual writes and paged queries, it offers
 * lookups of the latest records by example and of records by order id.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtalipayDao;
import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Extalipay bo implementation
 */
public class ExtalipayBoImpl extends BaseBo implements
		IExtalipayBo {
	
	/**
	 * Set through setExtalipayDao, and the other methods read it only through getExtalipayDao.
	 */
	private IExtalipayDao extalipayDao;
	
	public void deleteExtalipayById(long... seqids) {
		getExtalipayDao().deleteExtalipayById(seqids);
	}
	
	public void deleteExtalipay(Extalipay data) {
		getExtalipayDao().deleteExtalipay(data);
	}
	
	public Extalipay findExtalipay(Extalipay data) {
		return getExtalipayDao().findExtalipay(data);
	}
	
	public Extalipay getExtalipayById(long seqid) {
		return getExtalipayDao().getExtalipayById(seqid);
	}
	
	public void insertExtalipay(Extalipay data) {
		getExtalipayDao().insertExtalipay(data);
	}
	
	public Sheet<Extalipay> queryExtalipay(Extalipay data,
			PagedFliper fliper) {
		return getExtalipayDao().queryExtalipay(data,fliper);
	}
	
	public void updateExtalipay(Extalipay data) {
		getExtalipayDao().updateExtalipay(data);
	}
	
	/**
	 * idata goes to the DAO unchanged, and which rows count as last, and how many come back, is
	 * decided there.
	 */
	public List<Extalipay> getLastExtalipay(Extalipay idata){
		return getExtalipayDao().getLastExtalipay(idata);	
	}

	/**
	 * @return Returns the extalipayDao.
	 */
	public IExtalipayDao getExtalipayDao() {
		return extalipayDao;
	}
	/**
	 * @param extalipayDao The extalipayDao to set.
	 */
	public void setExtalipayDao(IExtalipayDao extalipayDao) {
		this.extalipayDao = extalipayDao;
	}
	
	/**
	 * Returns a List rather than one object, so callers must handle zero or several rows for the
	 * same order id.
	 */
	public List<Extalipay> getExtalipayByOrderId(String orderId) {
		return getExtalipayDao().getExtalipayByOrderId(orderId);
	}	
}
