/*
 * Declares the Copcardfrozelog operations: insert, update and varargs delete, each declaring
 * XLCardRuntimeException, plus an id lookup and a paged query by example record.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardfrozelogBo {

    void insertCopcardfrozelog(Copcardfrozelog entity) throws XLCardRuntimeException;

    void updateCopcardfrozelog(Copcardfrozelog entity) throws XLCardRuntimeException;

    /**
     * Accepts zero ids or several ids in one call.
     */
    void deleteCopcardfrozelog(long... id) throws XLCardRuntimeException;

    Copcardfrozelog findCopcardfrozelog(long id);

    Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog copcardfrozelog, PagedFliper pagedFliper);
}
