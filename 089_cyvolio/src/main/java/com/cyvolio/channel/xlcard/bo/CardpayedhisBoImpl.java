/*
 * Exposes Cardpayedhis CRUD and paged queries by passing every call unchanged to the injected
 * ICardpayedhisDao, with no logic of its own, so the DAO must be set through setCardpayedhisDao
 * before use. Besides deleting by seqid, records can be deleted by example. queryCardpayedhis2
 * adds a year string that is handed to the DAO along with the filter and paging.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardpayedhisDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardpayedhisBoImpl extends BaseBo implements ICardpayedhisBo {

	@Override
	public void deleteCardpayedhisById(long... seqids) throws XLCardRuntimeException {
		getCardpayedhisDao().deleteCardpayedhisById(seqids);
	}

	@Override
	public void deleteCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		getCardpayedhisDao().deleteCardpayedhis(data);
	}

	@Override
	public Cardpayedhis findCardpayedhis(Cardpayedhis data) {
		return getCardpayedhisDao().findCardpayedhis(data);
	}

	@Override
	public Cardpayedhis getCardpayedhisById(long seqid) {
		return getCardpayedhisDao().getCardpayedhisById(seqid);
	}

	@Override
	public void insertCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		getCardpayedhisDao().insertCardpayedhis(data);
	}

	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis data, PagedFliper fliper) {
		return getCardpayedhisDao().queryCardpayedhis(data, fliper);
	}

	@Override
	public void updateCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		getCardpayedhisDao().updateCardpayedhis(data);
	}

	/**
	 * Declared after the methods that use it, but set the same way as the other DAOs, through its
	 * setter.
	 */
	private ICardpayedhisDao cardpayedhisDao;

	public ICardpayedhisDao getCardpayedhisDao() {
		return cardpayedhisDao;
	}

	public void setCardpayedhisDao(ICardpayedhisDao cardpayedhisDao) {
		this.cardpayedhisDao = cardpayedhisDao;
	}

	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis2(String year, Cardpayedhis data, PagedFliper fliper) {
		return getCardpayedhisDao().queryCardpayedhis2(year, data, fliper);
	}
}
