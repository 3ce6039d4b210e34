/*
 * Passes paid-history record operations straight to an injected ICardpayedhisDao and adds no logic
 * of its own. Each method reads the DAO through its getter, so setCardpayedhisDao must run before
 * use.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardpayedhisDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 用于 CardpayedhisBoImpl 对应的dao操作 
 */
public class CardpayedhisBoImpl extends BaseBo implements ICardpayedhisBo {
	
	private ICardpayedhisDao cardpayedhisDao;

	/**
	 * Deletes by seqids, while deleteCardpayedhis below deletes by a record object.
	 */
	public void deleteCardpayedhisById(long... seqids) throws XLCardRuntimeException {
		getCardpayedhisDao().deleteCardpayedhisById(seqids);
	}

	public void deleteCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		getCardpayedhisDao().deleteCardpayedhis(data);
	}

	public Cardpayedhis findCardpayedhis(Cardpayedhis data) {
		return getCardpayedhisDao().findCardpayedhis(data);
	}

	public Cardpayedhis getCardpayedhisById(long seqid) {
		return getCardpayedhisDao().getCardpayedhisById(seqid);
	}

	public void insertCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		getCardpayedhisDao().insertCardpayedhis(data);
	}

	public Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis data, PagedFliper fliper) {
		return getCardpayedhisDao().queryCardpayedhis(data, fliper);
	}

	public void updateCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		getCardpayedhisDao().updateCardpayedhis(data);
	}

	public ICardpayedhisDao getCardpayedhisDao() {
		return cardpayedhisDao;
	}

	public void setCardpayedhisDao(ICardpayedhisDao cardpayedhisDao) {
		this.cardpayedhisDao = cardpayedhisDao;
	}

	/**
	 * Unlike queryCardpayedhis, this query passes the year on to the DAO together with the filter
	 * and the pager.
	 */
	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis2(String year,
			Cardpayedhis data, PagedFliper fliper) {
		return getCardpayedhisDao().queryCardpayedhis2(year,data, fliper);
	}
	
	
}
