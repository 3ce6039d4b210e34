/*
 * Declares the Copcardfroze operations: writes declaring XLCardRuntimeException, an id lookup and
 * a paged query, plus freeze and unfreeze actions in two forms each, moveFrozetocanceled driven by
 * a Copcardcancelapply, and setFrozeNotApplyStatus keyed by a fromApplyId string.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICopcardfrozeBo {

    void insertCopcardfroze(Copcardfroze entity) throws XLCardRuntimeException;

    void updateCopcardfroze(Copcardfroze entity) throws XLCardRuntimeException;

    void deleteCopcardfroze(long... id) throws XLCardRuntimeException;

    Copcardfroze findCopcardfroze(long id);

    Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze copcardfroze, PagedFliper pagedFliper);

	/**
	 * Batch form, taking a list of Cardenabled with one Copcardfroze. doNewFrozeCard below takes
	 * one Cardenabled plus a taskid and a frozetype as strings.
	 */
	void doFrozeCard(List<Cardenabled> cards, final Copcardfroze copcardfroze);

	void doNewFrozeCard(Cardenabled cardenabled,String taskid, String frozetype);

	void doUnfrozeCard(final List<Copcardfroze> copcardfrozes,
			final Copcardfroze copcardfroze);

	/**
	 * The parameter order differs from doNewFrozeCard: type comes before taskid here, while there
	 * frozetype comes after taskid.
	 */
	void doNewUnfrozeCard(final Copcardfroze copcardfroze,String type, String taskid);

	void moveFrozetocanceled(Copcardcancelapply copcardcancelapply);

	void setFrozeNotApplyStatus(final String fromApplyId);
}
