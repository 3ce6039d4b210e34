/*
 * Business object for exchange balances that forwards each call, unchanged, to the injected
 * balance DAO. That includes dobalance, the one operation beyond find, page, insert, update and
 * delete. Its only state is the DAO, which must be set before use.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnexchangebalanceDao;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BnexchangebalanceBoImpl extends BaseBo implements IBnexchangebalanceBo {

	/**
	 * Injected balance DAO; null until the setter runs, so calls made before then fail with
	 * NullPointerException.
	 */
	private IBnexchangebalanceDao bnexchangebalanceDao;

	public IBnexchangebalanceDao getBnexchangebalanceDao() {
		return bnexchangebalanceDao;
	}

	public void setBnexchangebalanceDao(IBnexchangebalanceDao bnexchangebalanceDao) {
		this.bnexchangebalanceDao = bnexchangebalanceDao;
	}

	public Bnexchangebalance getBnexchangebalanceById(long seqid) {
		return getBnexchangebalanceDao().getBnexchangebalanceById(seqid);
	}

	public Bnexchangebalance findBnexchangebalance(Bnexchangebalance data) {
		return getBnexchangebalanceDao().findBnexchangebalance(data);
	}

	public void insertBnexchangebalance(Bnexchangebalance data) {
		getBnexchangebalanceDao().insertBnexchangebalance(data);
	}

	public void updateBnexchangebalance(Bnexchangebalance data) {
		getBnexchangebalanceDao().updateBnexchangebalance(data);
	}

	public void deleteBnexchangebalanceById(long... seqids) {
		getBnexchangebalanceDao().deleteBnexchangebalanceById(seqids);
	}

	public void deleteBnexchangebalance(Bnexchangebalance data) {
		getBnexchangebalanceDao().deleteBnexchangebalance(data);
	}

	public Sheet<Bnexchangebalance> queryBnexchangebalance(Bnexchangebalance data, PagedFliper fliper) {
		return getBnexchangebalanceDao().queryBnexchangebalance(data, fliper);
	}

	/**
	 * Forwards the balance record; any computation or write it causes happens in the DAO.
	 */
	public void dobalance(Bnexchangebalance data) {
		getBnexchangebalanceDao().dobalance(data);
	}

}
