/*
 * Forwards Ext99billokhis records to the DAO, where rows can be removed or found either by seqid
 * or by an example object, with no logic added in this layer.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExt99billokhisDao;
import com.cyvolio.card.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Ext99billokhis bo implementation
 */
public class Ext99billokhisBoImpl extends BaseBo implements
		IExt99billokhisBo {
	
	/**
	 * Injected through setExt99billokhisDao, and until then every call made through the getter
	 * fails with NullPointerException.
	 */
	private IExt99billokhisDao ext99billokhisDao;
	
	/**
	 * Varargs lets callers pass any number of seqids, including none, which reach the DAO as one
	 * array.
	 */
	public void deleteExt99billokhisById(long... seqids) {
		getExt99billokhisDao().deleteExt99billokhisById(seqids);
	}
	
	public void deleteExt99billokhis(Ext99billokhis data) {
		getExt99billokhisDao().deleteExt99billokhis(data);
	}
	
	/**
	 * The example object is handed over unchanged, so which of its fields select the row is up to
	 * the DAO.
	 */
	public Ext99billokhis findExt99billokhis(
			Ext99billokhis data) {
		return getExt99billokhisDao().findExt99billokhis(data);
	}
	
	public Ext99billokhis getExt99billokhisById(long seqid) {
		return getExt99billokhisDao().getExt99billokhisById(seqid);
	}
	
	public void insertExt99billokhis(Ext99billokhis data) {
		getExt99billokhisDao().insertExt99billokhis(data);
	}
	
	public Sheet<Ext99billokhis> queryExt99billokhis(
			Ext99billokhis data, PagedFliper fliper) {
		return getExt99billokhisDao().queryExt99billokhis(data,fliper);
	}
	
	public void updateExt99billokhis(Ext99billokhis data) {
		getExt99billokhisDao().updateExt99billokhis(data);
	}

	/**
	 * @return Returns the ext99billokhisDao.
	 */
	public IExt99billokhisDao getExt99billokhisDao() {
		return ext99billokhisDao;
	}
	/**
	 * @param ext99billokhisDao The ext99billokhisDao to set.
	 */
	public void setExt99billokhisDao(
			IExt99billokhisDao ext99billokhisDao) {
		this.ext99billokhisDao = ext99billokhisDao;
	}
}
