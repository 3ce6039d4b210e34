/*
 * Service layer for Balancecontrol records in which every data method forwards its arguments to
 * the IBalancecontrolDao field through getBalancecontrolDao and returns what the DAO returns. It
 * performs no checks itself. The DAO must be set with setBalancecontrolDao first.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IBalancecontrolDao;
import com.cyvolio.channel.xlcard.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BalancecontrolBoImpl extends BaseBo implements IBalancecontrolBo {

	/**
	 * Null until its setter runs; data methods called before then throw NullPointerException.
	 */
	private IBalancecontrolDao balancecontrolDao;
	
	public void deleteBalancecontrolById(long... seqids) {
		getBalancecontrolDao().deleteBalancecontrolById(seqids);
	}

	public void deleteBalancecontrol(Balancecontrol data) {
		getBalancecontrolDao().deleteBalancecontrol(data);
	}

	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		return getBalancecontrolDao().findBalancecontrol(data);
	}

	public Balancecontrol getBalancecontrolById(long seqid) {
		return getBalancecontrolDao().getBalancecontrolById(seqid);
	}

	public void insertBalancecontrol(Balancecontrol data) {
		getBalancecontrolDao().insertBalancecontrol(data);
	}

	/**
	 * The fliper's paging settings are passed to the DAO, which builds the returned Sheet.
	 */
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data,
			PagedFliper fliper) {
		return getBalancecontrolDao().queryBalancecontrol(data, fliper);
	}

	public void updateBalancecontrol(Balancecontrol data) {
		getBalancecontrolDao().updateBalancecontrol(data);
	}

	public IBalancecontrolDao getBalancecontrolDao() {
		return balancecontrolDao;
	}

	public void setBalancecontrolDao(IBalancecontrolDao balancecontrolDao) {
		this.balancecontrolDao = balancecontrolDao;
	}
}
