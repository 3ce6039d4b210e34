/*
 * Business layer for history copies of successful orders. Each method forwards to the DAO injected
 * through setThunderorderokhisDao and returns its result unchanged. Lookup is by filter, by id or
 * as a paged query, alongside insert, update and delete by record or by ids.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IThunderorderokhisDao;
import com.cyvolio.card.vo.Thunderorderokhis;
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

	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis data) {
		return thunderorderokhisDao.findThunderorderokhis(data);
	}

	public Thunderorderokhis findThunderorderokhisById(long id) {
		return thunderorderokhisDao.findThunderorderokhisById(id);
	}

	/**
	 * Returns one Sheet page chosen by the fliper for records matching data.
	 */
	public Sheet<Thunderorderokhis> queryThunderorderokhis(
			Thunderorderokhis data, PagedFliper fliper) {
		return thunderorderokhisDao.queryThunderorderokhis(data, fliper);
	}
	
	public void insertThunderorderokhis(Thunderorderokhis data){
		thunderorderokhisDao.insertThunderorderokhis(data);
	}
	
	public void updateThunderorderokhis(Thunderorderokhis data){
		thunderorderokhisDao.updateThunderorderokhis(data);
	}

	public void deleteThunderorderokhis(Thunderorderokhis data) {
		thunderorderokhisDao.deleteThunderorderokhis(data);
	}

	/**
	 * An empty varargs call hands the DAO an empty array.
	 */
	public void deleteThunderorderokhisByIds(long... ids) {
		thunderorderokhisDao.deleteThunderorderokhisByIds(ids);
	}
}
