/*
 * Passes every insert, update, delete, lookup and paged query for Cardcanceled records straight to
 * the ICardcanceledDao in its field, adding no logic of its own. Each method reaches the DAO
 * through getCardcanceledDao(), so setCardcanceledDao must run before any other call, or a
 * NullPointerException follows. Because calls go through the getter, a subclass overriding it
 * changes which DAO every method uses.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardcanceledDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardcanceledBoImpl extends BaseBo implements ICardcanceledBo{
	private ICardcanceledDao cardcanceledDao;

	public ICardcanceledDao getCardcanceledDao() {
		return cardcanceledDao;
	}

	public void setCardcanceledDao(ICardcanceledDao cardcanceledDao) {
		this.cardcanceledDao = cardcanceledDao;
	}

	public void insertCardcanceled(Cardcanceled data)throws XLCardRuntimeException {
		getCardcanceledDao().insertCardcanceled(data);
	}

	public void updateCardcanceled(Cardcanceled data) throws XLCardRuntimeException {
		getCardcanceledDao().updateCardcanceled(data);
	}

	/**
	 * The varargs array is forwarded as is, so a call with no ids passes an empty array to the
	 * DAO.
	 */
	public void deleteCardcanceled(long... id) throws XLCardRuntimeException {
		getCardcanceledDao().deleteCardcanceled(id);
	}

	public Cardcanceled findCardcanceled(long id) {
		return getCardcanceledDao().findCardcanceled(id);
	}

	public Sheet<Cardcanceled> queryCardcanceled(Cardcanceled idata,PagedFliper fliper) {
		return getCardcanceledDao().queryCardcanceled(idata, fliper);
	}

	/**
	 * This overload looks up by an example object instead of an id; both overloads return whatever
	 * the DAO returns, including null.
	 */
	public Cardcanceled findCardcanceled(Cardcanceled data) {
		return getCardcanceledDao().findCardcanceled(data);
	}

	public Cardcanceled getCardcanceledById(long seqid) {
		return getCardcanceledDao().getCardcanceledById(seqid);
	}
}
