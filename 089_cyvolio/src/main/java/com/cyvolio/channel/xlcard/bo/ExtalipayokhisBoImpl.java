/*
 * Passes Extalipayokhis create, update, delete, lookup and paged query calls to the injected DAO
 * without checks of its own. Deletion works from seqids or from an example record, and lookup
 * works by seqid or by example.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtalipayokhisDao;
import com.cyvolio.channel.xlcard.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtalipayokhisBoImpl extends BaseBo implements IExtalipayokhisBo {

	/**
	 * Injected through setExtalipayokhisDao; each method reads it through the getter.
	 */
	private IExtalipayokhisDao extalipayokhisDao;
		
	@Override
	public void deleteExtalipayokhisById(long... seqids) {
		// Every given seqid is forwarded in a single DAO call.
		getExtalipayokhisDao().deleteExtalipayokhisById(seqids);
	}

	@Override
	public void deleteExtalipayokhis(Extalipayokhis data) {
		getExtalipayokhisDao().deleteExtalipayokhis(data);
	}

	@Override
	public Extalipayokhis findExtalipayokhis(Extalipayokhis data) {
		return getExtalipayokhisDao().findExtalipayokhis(data);
	}

	@Override
	public Extalipayokhis getExtalipayokhisById(long seqid) {
		return getExtalipayokhisDao().getExtalipayokhisById(seqid);
	}

	@Override
	public void insertExtalipayokhis(Extalipayokhis data) {
		getExtalipayokhisDao().insertExtalipayokhis(data);
		
	}

	@Override
	public com.cyvolio.common.util.Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis data, PagedFliper fliper) {
		return getExtalipayokhisDao().queryExtalipayokhis(data, fliper);
	}

	@Override
	public void updateExtalipayokhis(Extalipayokhis data) {
		getExtalipayokhisDao().updateExtalipayokhis(data);
		
	}

	public IExtalipayokhisDao getExtalipayokhisDao() {
		return extalipayokhisDao;
	}

	public void setExtalipayokhisDao(IExtalipayokhisDao extalipayokhisDao) {
		this.extalipayokhisDao = extalipayokhisDao;
	}
    
}
