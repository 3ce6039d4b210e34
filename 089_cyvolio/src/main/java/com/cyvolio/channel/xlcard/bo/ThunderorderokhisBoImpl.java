/*
 * Service layer for Thunderorderokhis records that passes each call to the injected
 * IThunderorderokhisDao field without further logic. It offers lookup by example or id, two paged
 * queries, insert, update and deletion by object or ids. The field is read directly, so
 * setThunderorderokhisDao must be called first.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IThunderorderokhisDao;
import com.cyvolio.channel.xlcard.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThunderorderokhisBoImpl extends BaseBo implements
		IThunderorderokhisBo {

	private IThunderorderokhisDao thunderorderokhisDao;
	
	public IThunderorderokhisDao getThunderorderokhisDao() {
		return thunderorderokhisDao;
	}

	public void setThunderorderokhisDao(
			IThunderorderokhisDao thunderorderokhisDao) {
		this.thunderorderokhisDao = thunderorderokhisDao;
	}

	@Override
	public Thunderorderokhis findThunderorderokhis(
			Thunderorderokhis data) {
		return thunderorderokhisDao.findThunderorderokhis(data);
	}

	@Override
	public Thunderorderokhis findThunderorderokhisById(long id) {
		return thunderorderokhisDao.findThunderorderokhisById(id);
	}

	@Override
	public Sheet<Thunderorderokhis> queryThunderorderokhis(
			Thunderorderokhis data, PagedFliper fliper) {
		return thunderorderokhisDao.queryThunderorderokhis(data, fliper);
	}

	@Override
	public void insertThunderorderokhis(
			Thunderorderokhis data) {
		thunderorderokhisDao.insertThunderorderokhis(data);	
	}

	@Override
	public void updateThunderorderokhis(
			Thunderorderokhis data) {
		thunderorderokhisDao.updateThunderorderokhis(data);	
	}

	@Override
	public void deleteThunderorderokhis(
			Thunderorderokhis data) {
		thunderorderokhisDao.deleteThunderorderokhis(data);	
	}
	
	/**
	 * Varargs ids let one call delete several history records.
	 */
	@Override
	public void deleteThunderorderokhisByIds(long... ids) {
		thunderorderokhisDao.deleteThunderorderokhisByIds(ids);
	}

	/**
	 * The date range behind this query is applied by the DAO; this layer only forwards the filter
	 * and paging object.
	 */
	@Override
	public Sheet<Thunderorderokhis> queryThunderorderokhisInHalfyear(
			Thunderorderokhis data, PagedFliper fliper) {
		return thunderorderokhisDao.queryThunderorderokhisInHalfyear(data, fliper);
	}
}
