/*
 * Declares the Cards operations: insert, update and varargs delete, each declaring
 * XLCardRuntimeException, plus an id lookup and a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardsBo {

    void insertCards(Cards entity) throws XLCardRuntimeException;

    void updateCards(Cards entity) throws XLCardRuntimeException;

    void deleteCards(long... id) throws XLCardRuntimeException;

    Cards findCards(long id);

    Sheet<Cards> queryCards(Cards cards, PagedFliper pagedFliper);

	/**
	 * Takes a Makecard together with a Copcardapply and declares no exception. The final modifiers
	 * bind neither callers nor implementations.
	 */
	void makecardBatch(final Makecard makecard, final Copcardapply copcardapply);

}
