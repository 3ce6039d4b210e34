/*
 * Passes pay-log history operations straight to an injected ICardpayloghistoryDao and adds nothing
 * of its own. setCardpayloghistoryDao has to run before any call, because each method fetches the
 * DAO through its getter.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardpayloghistoryDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardpayloghistoryBoImpl extends BaseBo implements
		ICardpayloghistoryBo {
	private ICardpayloghistoryDao cardpayloghistoryDao;

	public ICardpayloghistoryDao getCardpayloghistoryDao() {
		return cardpayloghistoryDao;
	}

	public void setCardpayloghistoryDao(
			ICardpayloghistoryDao cardpayloghistoryDao) {
		this.cardpayloghistoryDao = cardpayloghistoryDao;
	}

	public void insertCardpayloghistory(Cardpayloghistory data)
			throws XLCardRuntimeException {
		getCardpayloghistoryDao().insertCardpayloghistory(data);
	}

	public void updateCardpayloghistory(Cardpayloghistory data)
			throws XLCardRuntimeException {
		getCardpayloghistoryDao().updateCardpayloghistory(data);
	}

	/**
	 * Forwards all given ids in one DAO call; an empty varargs array is passed on as it is.
	 */
	public void deleteCardpayloghistory(long... id)
			throws XLCardRuntimeException {
		getCardpayloghistoryDao().deleteCardpayloghistory(id);
	}

	public Cardpayloghistory findCardpayloghistory(long id) {
		return getCardpayloghistoryDao().findCardpayloghistory(id);
	}

	/**
	 * The fields of idata act as the filter and fliper as the page request; the returned Sheet
	 * comes straight from the DAO.
	 */
	public Sheet<Cardpayloghistory> queryCardpayloghistory(
			Cardpayloghistory idata, PagedFliper fliper) {
		return getCardpayloghistoryDao().queryCardpayloghistory(idata, fliper);
	}

}
