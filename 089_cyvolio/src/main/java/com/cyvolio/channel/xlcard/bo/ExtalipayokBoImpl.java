/*
 * Passes Extalipayok create, update, delete, lookup and paged query calls to the injected DAO
 * without checks. Deletion works from a list of seqids or from an example record, and lookup works
 * by seqid or by example.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtalipayokDao;
import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtalipayokBoImpl extends BaseBo implements IExtalipayokBo {

	/**
	 * Injected through setExtalipayokDao; every method reaches it through the getter.
	 */
	private IExtalipayokDao extalipayokDao;
		
	@Override
	public void deleteExtalipayokById(long... seqids) {
		// All given seqids go to the DAO in one call.
		getExtalipayokDao().deleteExtalipayokById(seqids);
	}

	@Override
	public void deleteExtalipayok(Extalipayok data) {
		getExtalipayokDao().deleteExtalipayok(data);
	}

	@Override
	public Extalipayok findExtalipayok(Extalipayok data) {
		return getExtalipayokDao().findExtalipayok(data);
	}

	@Override
	public Extalipayok getExtalipayokById(long seqid) {
		return getExtalipayokDao().getExtalipayokById(seqid);
	}

	@Override
	public void insertExtalipayok(Extalipayok data) {
		getExtalipayokDao().insertExtalipayok(data);
		
	}

	@Override
	public com.cyvolio.common.util.Sheet<Extalipayok> queryExtalipayok(Extalipayok data, PagedFliper fliper) {
		return getExtalipayokDao().queryExtalipayok(data, fliper);
	}

	@Override
	public void updateExtalipayok(Extalipayok data) {
		getExtalipayokDao().updateExtalipayok(data);
		
	}

	public IExtalipayokDao getExtalipayokDao() {
		return extalipayokDao;
	}

	public void setExtalipayokDao(IExtalipayokDao extalipayokDao) {
		this.extalipayokDao = extalipayokDao;
	}
    
}
