/*
 * Declares the Cardpaylog operations: insert, update and varargs delete, each declaring
 * XLCardRuntimeException, plus an id lookup and a paged query by example record.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpaylogBo {

    void insertCardpaylog(Cardpaylog entity) throws XLCardRuntimeException;

    void updateCardpaylog(Cardpaylog entity) throws XLCardRuntimeException;

    /**
     * Accepts zero ids, one id or many ids in a single call.
     */
    void deleteCardpaylog(long... id) throws XLCardRuntimeException;

    Cardpaylog findCardpaylog(long id);

    Sheet<Cardpaylog> queryCardpaylog(Cardpaylog cardpaylog, PagedFliper pagedFliper);
}
