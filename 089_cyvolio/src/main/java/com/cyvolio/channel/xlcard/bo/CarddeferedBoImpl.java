/*
 * Forwards every insert, update, delete, single lookup and paged query on Carddefered records to
 * ICarddeferedDao unchanged, with no checks or transformation here. The DAO must be set through
 * setCarddeferedDao first, because each method calls getCarddeferedDao() and would otherwise
 * dereference null. An override of that getter in a subclass redirects all of these calls.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICarddeferedDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CarddeferedBoImpl extends BaseBo implements ICarddeferedBo{
	private ICarddeferedDao carddeferedDao;

	public ICarddeferedDao getCarddeferedDao() {
		return carddeferedDao;
	}

	public void setCarddeferedDao(ICarddeferedDao carddeferedDao) {
		this.carddeferedDao = carddeferedDao;
	}

	public void insertCarddefered(Carddefered data)throws XLCardRuntimeException {
		getCarddeferedDao().insertCarddefered(data);
	}

	public void updateCarddefered(Carddefered data) throws XLCardRuntimeException {
		getCarddeferedDao().updateCarddefered(data);
	}

	/**
	 * Any number of ids may be passed, including none, and the whole array goes to the DAO in a
	 * single call.
	 */
	public void deleteCarddefered(long... id) throws XLCardRuntimeException {
		getCarddeferedDao().deleteCarddefered(id);
	}

	public Carddefered findCarddefered(long id) {
		return getCarddeferedDao().findCarddefered(id);
	}

	/**
	 * The idata filter and the fliper paging state go to the DAO untouched, and the returned Sheet
	 * comes straight from it.
	 */
	public Sheet<Carddefered> queryCarddefered(Carddefered idata,PagedFliper fliper) {
		return getCarddeferedDao().queryCarddefered(idata, fliper);
	}

	public Carddefered findCarddefered(Carddefered data) {
		return getCarddeferedDao().findCarddefered(data);
	}

	public Carddefered getCarddeferedById(long seqid) {
		return getCarddeferedDao().getCarddeferedById(seqid);
	}
}
