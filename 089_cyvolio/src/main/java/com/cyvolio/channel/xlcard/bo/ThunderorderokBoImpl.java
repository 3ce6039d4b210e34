/*
 * Service layer for Thunderorderok records that delegates each call to the injected
 * IThunderorderokDao. It covers find by example, id or orderid, paged query, insert, update and
 * delete by object or ids. It also moves a record into history storage through the DAO. Nothing
 * here checks arguments, so nulls and missing rows behave as the DAO makes them.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IThunderorderokDao;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThunderorderokBoImpl  extends BaseBo implements IThunderorderokBo {

	private IThunderorderokDao thunderorderokDao;

	@Override
	public Thunderorderok findThunderorderok(Thunderorderok data) {
		return thunderorderokDao.findThunderorderok(data);
	}

	public IThunderorderokDao getThunderorderokDao() {
		return thunderorderokDao;
	}

	public void setThunderorderokDao(IThunderorderokDao thunderorderokDao) {
		this.thunderorderokDao = thunderorderokDao;
	}

	@Override
	public Thunderorderok findThunderorderokById(long id) {
		return thunderorderokDao.findThunderorderokById(id);
	}

	@Override
	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok data, PagedFliper fliper) {
		return thunderorderokDao.queryThunderorderok(data, fliper);
	}

	@Override
	public void insertThunderorderok(Thunderorderok data) {
		thunderorderokDao.insertThunderorderok(data);	
	}

	@Override
	public void updateThunderorderok(Thunderorderok data) {
		thunderorderokDao.updateThunderorderok(data);	
	}

	@Override
	public void deleteThunderorderok(Thunderorderok data) {
		thunderorderokDao.deleteThunderorderok(data);	
	}
	
	@Override
	public void deleteThunderorderokByIds(long... ids) {
		thunderorderokDao.deleteThunderorderokByIds(ids);
	}

	@Override
	public Thunderorderok findThunderorderokByOrderid(String orderid) {
		return thunderorderokDao.findThunderorderokByOrderid(orderid);
	}

	/**
	 * The transfer to history is done entirely by the DAO in a single call.
	 */
	@Override
	public void moveThunderorderokToHis(Thunderorderok data) {
		thunderorderokDao.moveThunderorderokToHis(data);
	}
}
