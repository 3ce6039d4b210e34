/*
 * Passes Cardpayloghistory insert, update, delete, find and paged query calls unchanged to the
 * injected ICardpayloghistoryDao, mirroring the Cardpaylog business object with no logic of its
 * own.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardpayloghistoryDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardpayloghistoryBoImpl extends BaseBo implements ICardpayloghistoryBo {

	/**
	 * Set through its setter; each method reads it through the getter, so a missing setter call
	 * shows up as a NullPointerException on first use.
	 */
	private ICardpayloghistoryDao cardpayloghistoryDao;

	public ICardpayloghistoryDao getCardpayloghistoryDao() {
		return cardpayloghistoryDao;
	}

	public void setCardpayloghistoryDao(ICardpayloghistoryDao cardpayloghistoryDao) {
		this.cardpayloghistoryDao = cardpayloghistoryDao;
	}

	@Override
	public void insertCardpayloghistory(Cardpayloghistory data) throws XLCardRuntimeException {
		getCardpayloghistoryDao().insertCardpayloghistory(data);
	}

	@Override
	public void updateCardpayloghistory(Cardpayloghistory data) throws XLCardRuntimeException {
		getCardpayloghistoryDao().updateCardpayloghistory(data);
	}

	@Override
	public void deleteCardpayloghistory(long... id) throws XLCardRuntimeException {
		getCardpayloghistoryDao().deleteCardpayloghistory(id);
	}

	@Override
	public Cardpayloghistory findCardpayloghistory(long id) {
		return getCardpayloghistoryDao().findCardpayloghistory(id);
	}

	@Override
	public Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory idata, PagedFliper fliper) {
		// Filtering and paging rules belong to the DAO; idata and fliper are forwarded untouched,
		// and the returned Sheet is passed back as is.
		return getCardpayloghistoryDao().queryCardpayloghistory(idata, fliper);
	}

}
