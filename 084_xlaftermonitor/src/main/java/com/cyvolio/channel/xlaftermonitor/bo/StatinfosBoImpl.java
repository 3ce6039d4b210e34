/*
 * Passes Statinfos finds, id lookups, paged queries, inserts, updates and deletes unchanged to an
 * IStatinfosDao obtained through getStatinfosDao, so a subclass can swap the DAO by overriding
 * that getter.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IStatinfosDao;
import com.cyvolio.channel.xlaftermonitor.vo.Statinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class StatinfosBoImpl extends BaseBo implements IStatinfosBo {

	/**
	 * Supplied by setStatinfosDao; each method dereferences it through the getter and fails while
	 * it is still null.
	 */
	private IStatinfosDao statinfosDao;

	@Override
	public void deleteStatinfosById(long... seqids) {
		getStatinfosDao().deleteStatinfosById(seqids);
		
	}

	@Override
	public void deleteStatinfos(Statinfos data) {
		getStatinfosDao().deleteStatinfos(data);
	}

	@Override
	public Statinfos findStatinfos(Statinfos data) {
		return getStatinfosDao().findStatinfos(data);
	}

	@Override
	public Statinfos getStatinfosById(long seqid) {
		
		return getStatinfosDao().getStatinfosById(seqid);
	}

	@Override
	public void insertStatinfos(Statinfos data) {
		getStatinfosDao().insertStatinfos(data);
	}

	@Override
	public Sheet<Statinfos> queryStatinfos(Statinfos data, PagedFliper fliper) {
		return getStatinfosDao().queryStatinfos(data, fliper);
	}

	@Override
	public void updateStatinfos(Statinfos data) {
		getStatinfosDao().updateStatinfos(data);
	}

	public IStatinfosDao getStatinfosDao() {
		return statinfosDao;
	}

	public void setStatinfosDao(IStatinfosDao statinfosDao) {
		this.statinfosDao = statinfosDao;
	}

}
