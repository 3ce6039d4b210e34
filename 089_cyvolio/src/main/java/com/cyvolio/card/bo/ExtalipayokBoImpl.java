/*
 * Forwards Extalipayok records to the DAO for removal, lookup, writes and paged queries, with no
 * checks of its own.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtalipayokDao;
import com.cyvolio.card.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Extalipayok bo implementation
 */
public class ExtalipayokBoImpl extends BaseBo implements
		IExtalipayokBo {
	
	/**
	 * Injected by setExtalipayokDao, and a call made before that throws NullPointerException on
	 * the getter's null result.
	 */
	private IExtalipayokDao extalipayokDao;
	
	/**
	 * The seqids arrive as one long array, which is empty when no argument is given, and are
	 * passed on as they are.
	 */
	public void deleteExtalipayokById(long... seqids) {
		getExtalipayokDao().deleteExtalipayokById(seqids);
	}
	
	public void deleteExtalipayok(Extalipayok data) {
		getExtalipayokDao().deleteExtalipayok(data);
	}
	
	/**
	 * Looks up by example object, unlike getExtalipayokById, which takes the seqid alone.
	 */
	public Extalipayok findExtalipayok(Extalipayok data) {
		return getExtalipayokDao().findExtalipayok(data);
	}
	
	public Extalipayok getExtalipayokById(long seqid) {
		return getExtalipayokDao().getExtalipayokById(seqid);
	}
	
	public void insertExtalipayok(Extalipayok data) {
		getExtalipayokDao().insertExtalipayok(data);
	}
	
	public Sheet<Extalipayok> queryExtalipayok(Extalipayok data,
			PagedFliper fliper) {
		return getExtalipayokDao().queryExtalipayok(data,fliper);
	}
	
	public void updateExtalipayok(Extalipayok data) {
		getExtalipayokDao().updateExtalipayok(data);
	}

	/**
	 * @return Returns the extalipayokDao.
	 */
	public IExtalipayokDao getExtalipayokDao() {
		return extalipayokDao;
	}
	/**
	 * @param extalipayokDao The extalipayokDao to set.
	 */
	public void setExtalipayokDao(IExtalipayokDao extalipayokDao) {
		this.extalipayokDao = extalipayokDao;
	}
	
}
