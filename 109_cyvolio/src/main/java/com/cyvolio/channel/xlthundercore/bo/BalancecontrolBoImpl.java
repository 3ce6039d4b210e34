/*
 * Forwards each Balancecontrol create, read, update, delete and paged-query call to the
 * IBalancecontrolDao in balancecontrolDao, adding no checks and returning its results unchanged.
 * The DAO has to be supplied through setBalancecontrolDao before use, since every method reaches
 * it through the getter.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IBalancecontrolDao;
import com.cyvolio.channel.xlthundercore.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BalancecontrolBoImpl extends BaseBo implements
		IBalancecontrolBo {

	private IBalancecontrolDao balancecontrolDao;

	/**
	 * Any number of ids, including none, is handed to the DAO in one call; this method adds no
	 * filtering of duplicates.
	 */
	public void deleteBalancecontrolById(long... seqids) {
		this.getBalancecontrolDao().deleteBalancecontrolById(seqids);
	}

	public void deleteBalancecontrol(Balancecontrol data) {
		this.getBalancecontrolDao().deleteBalancecontrol(data);
	}

	/**
	 * Matches by the fields set on data, whereas getBalancecontrolById looks up a single seqid.
	 */
	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		return this.getBalancecontrolDao().findBalancecontrol(data);
	}

	public Balancecontrol getBalancecontrolById(long seqid) {
		return this.getBalancecontrolDao().getBalancecontrolById(seqid);
	}

	public void insertBalancecontrol(Balancecontrol data) {
		this.getBalancecontrolDao().insertBalancecontrol(data);
	}

	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data,
			PagedFliper fliper) {
		return this.getBalancecontrolDao().queryBalancecontrol(data, fliper);
	}

	public void updateBalancecontrol(Balancecontrol data) {
		this.getBalancecontrolDao().updateBalancecontrol(data);
	}

	public IBalancecontrolDao getBalancecontrolDao() {
		return balancecontrolDao;
	}

	public void setBalancecontrolDao(IBalancecontrolDao balancecontrolDao) {
		this.balancecontrolDao = balancecontrolDao;
	}
}
