/*
 * Declares Cards operations in the shared insert, update, varargs delete, lookup and paged-query
 * shape. It adds a batch step that takes a Makecard value together with a Copcardapply value.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.card.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardsBo {

	public void insertCards(Cards cards) throws XLCardRuntimeException;

	public void updateCards(Cards cards) throws XLCardRuntimeException;

	public void deleteCards(long... cardIds) throws XLCardRuntimeException;

	public Cards findCards(long cardId);

	public Sheet<Cards> queryCards(Cards cards, PagedFliper pageFliper);

	/**
	 * Interface members are public without the keyword. Unlike the other writes in this interface,
	 * this method declares no XLCardRuntimeException.
	 */
	void makecardBatch(Makecard vo, Copcardapply apply);

}
