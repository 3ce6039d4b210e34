/*
 * Passes Cardpaylog insert, update, delete, find and paged query calls unchanged to the injected
 * ICardpaylogDao, with no logic of its own.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardpaylogDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardpaylogBoImpl extends BaseBo implements ICardpaylogBo {

	/**
	 * Must be set through setCardpaylogDao before any method runs, because every method reads it
	 * through getCardpaylogDao.
	 */
	private ICardpaylogDao cardpaylogDao;

	public ICardpaylogDao getCardpaylogDao() {
		return cardpaylogDao;
	}

	public void setCardpaylogDao(ICardpaylogDao cardpaylogDao) {
		this.cardpaylogDao = cardpaylogDao;
	}

	@Override
	public void insertCardpaylog(Cardpaylog data) throws XLCardRuntimeException {
		getCardpaylogDao().insertCardpaylog(data);
	}

	@Override
	public void updateCardpaylog(Cardpaylog data) throws XLCardRuntimeException {
		getCardpaylogDao().updateCardpaylog(data);
	}

	@Override
	public void deleteCardpaylog(long... id) throws XLCardRuntimeException {
		// Takes any number of ids, including none, and hands the array to the DAO as given.
		getCardpaylogDao().deleteCardpaylog(id);
	}

	@Override
	public Cardpaylog findCardpaylog(long id) {
		return getCardpaylogDao().findCardpaylog(id);
	}

	@Override
	public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog idata, PagedFliper fliper) {
		return getCardpaylogDao().queryCardpaylog(idata, fliper);
	}

}
