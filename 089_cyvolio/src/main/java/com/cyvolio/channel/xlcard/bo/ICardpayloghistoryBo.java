/*
 * Declares the Cardpayloghistory operations in the same shape as ICardpaylogBo. Insert, update and
 * varargs delete declare XLCardRuntimeException; the id lookup and the paged query by example
 * declare no exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayloghistoryBo {

    void insertCardpayloghistory(Cardpayloghistory entity) throws XLCardRuntimeException;

    void updateCardpayloghistory(Cardpayloghistory entity) throws XLCardRuntimeException;

    void deleteCardpayloghistory(long... id) throws XLCardRuntimeException;

    Cardpayloghistory findCardpayloghistory(long id);

    Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory cardpayloghistory, PagedFliper pagedFliper);
}
