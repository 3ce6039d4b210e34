/*
 * Delegates Ext99billokhis create, read, update, delete and paged query calls to the injected DAO
 * unchanged. Records can be looked up by seqid or by an example object, and deleted by a list of
 * seqids or by an example object. How an example is matched is decided by the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExt99billokhisDao;
import com.cyvolio.channel.xlcard.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billokhisBoImpl extends BaseBo implements IExt99billokhisBo {
	
	/**
	 * Injected through setExt99billokhisDao; each method reads it through the getter.
	 */
	private IExt99billokhisDao ext99billokhisDao;
		
	@Override
	public void deleteExt99billokhisById(long... seqids) {
		// All given seqids go to the DAO in a single call.
		getExt99billokhisDao().deleteExt99billokhisById(seqids);
	}

	@Override
	public void deleteExt99billokhis(Ext99billokhis data) {
		getExt99billokhisDao().deleteExt99billokhis(data);
	}

	@Override
	public Ext99billokhis findExt99billokhis(Ext99billokhis data) {
		return getExt99billokhisDao().findExt99billokhis(data);
	}

	@Override
	public Ext99billokhis getExt99billokhisById(long seqid) {
		return getExt99billokhisDao().getExt99billokhisById(seqid);
	}

	@Override
	public void insertExt99billokhis(Ext99billokhis data) {
		getExt99billokhisDao().insertExt99billokhis(data);
		
	}

	@Override
	public com.cyvolio.common.util.Sheet<Ext99billokhis> queryExt99billokhis(
			Ext99billokhis data, PagedFliper fliper) {
		return getExt99billokhisDao().queryExt99billokhis(data, fliper);
	}

	@Override
	public void updateExt99billokhis(Ext99billokhis data) {
		getExt99billokhisDao().updateExt99billokhis(data);
		
	}

	public IExt99billokhisDao getExt99billokhisDao() {
		return ext99billokhisDao;
	}

	public void setExt99billokhisDao(IExt99billokhisDao ext99billokhisDao) {
		this.ext99billokhisDao = ext99billokhisDao;
	}
    
}
