/*
 * Keeps Extalipayokhis records by handing each write, removal, lookup and paged query to the DAO
 * unchanged.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtalipayokhisDao;
import com.cyvolio.card.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Extalipayokhis bo implementation
 */
public class ExtalipayokhisBoImpl extends BaseBo implements
		IExtalipayokhisBo {
	
	/**
	 * Set through setExtalipayokhisDao. Every method goes through getExtalipayokhisDao, so
	 * replacing the DAO with the setter redirects all later calls.
	 */
	private IExtalipayokhisDao extalipayokhisDao;
	
	public void deleteExtalipayokhisById(long... seqids) {
		getExtalipayokhisDao().deleteExtalipayokhisById(seqids);
	}
	
	/**
	 * Deletes by example object, whereas deleteExtalipayokhisById takes bare seqids.
	 */
	public void deleteExtalipayokhis(Extalipayokhis data) {
		getExtalipayokhisDao().deleteExtalipayokhis(data);
	}
	
	public Extalipayokhis findExtalipayokhis(Extalipayokhis data) {
		return getExtalipayokhisDao().findExtalipayokhis(data);
	}
	
	public Extalipayokhis getExtalipayokhisById(long seqid) {
		return getExtalipayokhisDao().getExtalipayokhisById(seqid);
	}
	
	public void insertExtalipayokhis(Extalipayokhis data) {
		getExtalipayokhisDao().insertExtalipayokhis(data);
	}
	
	/**
	 * The DAO fills the returned Sheet from data and the paging settings in fliper.
	 */
	public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis data,
			PagedFliper fliper) {
		return getExtalipayokhisDao().queryExtalipayokhis(data,fliper);
	}
	
	public void updateExtalipayokhis(Extalipayokhis data) {
		getExtalipayokhisDao().updateExtalipayokhis(data);
	}

	/**
	 * @return Returns the extalipayokhisDao.
	 */
	public IExtalipayokhisDao getExtalipayokhisDao() {
		return extalipayokhisDao;
	}
	/**
	 * @param extalipayokhisDao The extalipayokhisDao to set.
	 */
	public void setExtalipayokhisDao(IExtalipayokhisDao extalipayokhisDao) {
		this.extalipayokhisDao = extalipayokhisDao;
	}
	
}
