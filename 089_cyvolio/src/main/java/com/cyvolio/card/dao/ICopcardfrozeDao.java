/*
 * Declares storage operations for Copcardfroze values (insert, update, delete, find and paged
 * query) plus freeze, unfreeze and move calls that take other card value types; only signatures
 * are fixed here.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.card.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardfrozeDao
{

    public void insertCopcardfroze(Copcardfroze copcardfroze);

    public void updateCopcardfroze(Copcardfroze copcardfroze);

    public void deleteCopcardfroze(long... ids);

    public Copcardfroze findCopcardfroze(long id);

    public Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze copcardfroze, PagedFliper pager);

    /**
     * Starts from a Cardenabled value, while the unfreeze call below starts from a Copcardfroze,
     * so the two directions take different input types; the operator name and memo are passed as
     * plain strings.
     */
    public void doNewFrozeCard(Cardenabled cardenabled, String optName, String sFrozeMemo);

    public void doNewUnfrozeCard(Copcardfroze copcardfroze, String optName, String sUnfrozeMemo);

    public void moveFrozetocanceled(Copcardcancelapply copcardcancelapply);
}
