/*
 * Passes pay-log record operations straight to an injected ICardpaylogDao with no logic of its
 * own. setCardpaylogDao must run before any call, since each method reads the DAO through the
 * getter.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardpaylogDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardpaylogBoImpl extends BaseBo implements ICardpaylogBo {
	private ICardpaylogDao cardpaylogDao;

	public ICardpaylogDao getCardpaylogDao() {
		return cardpaylogDao;
	}

	public void setCardpaylogDao(ICardpaylogDao cardpaylogDao) {
		this.cardpaylogDao = cardpaylogDao;
	}

	public void insertCardpaylog(Cardpaylog data) throws XLCardRuntimeException {
		getCardpaylogDao().insertCardpaylog(data);
	}

	public void updateCardpaylog(Cardpaylog data) throws XLCardRuntimeException {
		getCardpaylogDao().updateCardpaylog(data);
	}

	/**
	 * Accepts any number of ids, including none, and forwards them unchanged.
	 */
	public void deleteCardpaylog(long... id) throws XLCardRuntimeException {
		getCardpaylogDao().deleteCardpaylog(id);
	}

	public Cardpaylog findCardpaylog(long id) {
		return getCardpaylogDao().findCardpaylog(id);
	}

	public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog idata, PagedFliper fliper) {
		return getCardpaylogDao().queryCardpaylog(idata, fliper);
	}

}
