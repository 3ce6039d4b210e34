/*
 * Declares the Spreceivables service: lookup by example or by long id, a paged Sheet query,
 * insert, update, and delete by example or by long varargs ids.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Spreceivables;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ISpreceivablesBo {

    /**
     * Lookup by example returns one record.
     */
    public Spreceivables findSpreceivables(Spreceivables spreceivables);

    /**
     * The id parameter is a long.
     */
    public Spreceivables findSpreceivablesById(long strPayId);

    public Sheet<Spreceivables> querySpreceivables(Spreceivables spreceivables, PagedFliper flip);

    public void insertSpreceivables(Spreceivables spreceivables);

    public void updateSpreceivables(Spreceivables spreceivables);

    public void deleteSpreceivables(Spreceivables spreceivables);

    /**
     * Varargs, so several ids can be passed in one call.
     */
    public void deleteSpreceivablesByIds(long... ids);

}
