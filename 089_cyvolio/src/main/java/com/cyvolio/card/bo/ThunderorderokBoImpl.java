/*
 * Business layer for successful-order records that forwards every call to an injected DAO. Besides
 * lookup by id, filter or paged query, it finds a record by its order id string. It also hands a
 * record to the DAO to be moved into history, so the DAO alone decides how the history row is
 * written and the source removed.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IThunderorderokDao;
import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThunderorderokBoImpl extends BaseBo implements
		IThunderorderokBo {
	
	/**
	 * Set through setThunderorderokDao; every method dereferences it directly.
	 */
	private IThunderorderokDao thunderorderokDao;
	
	public Thunderorderok findThunderorderok(Thunderorderok data) {
		
		return thunderorderokDao.findThunderorderok(data);
	}

	public IThunderorderokDao getThunderorderokDao() {
		return thunderorderokDao;
	}

	public void setThunderorderokDao(IThunderorderokDao thunderorderokDao) {
		this.thunderorderokDao = thunderorderokDao;
	}

	public Thunderorderok findThunderorderokById(long id) {
		return thunderorderokDao.findThunderorderokById(id);
	}

	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok data,
			PagedFliper fliper) {
		return thunderorderokDao.queryThunderorderok(data, fliper);
	}
	
	public void insertThunderorderok(Thunderorderok data){
		thunderorderokDao.insertThunderorderok(data);
	}
	
	public void updateThunderorderok(Thunderorderok data){
		thunderorderokDao.updateThunderorderok(data);
	}

	public void deleteThunderorderok(Thunderorderok data) {
		thunderorderokDao.deleteThunderorderok(data);
	}

	public void deleteThunderorderokByIds(long... ids) {
		thunderorderokDao.deleteThunderorderokByIds(ids);
	}

	/**
	 * Looks up by the merchant order id, the same key moveThunderorderreqToSuccess uses to test
	 * for duplicates.
	 */
	public Thunderorderok findThunderorderokByOrderid(String orderid) {
		return thunderorderokDao.findThunderorderokByOrderid(orderid);
	}

	/**
	 * The whole move is done inside the DAO call.
	 */
	public void moveThunderorderokToHis(Thunderorderok data) {
		thunderorderokDao.moveThunderorderokToHis(data);
	}
}
