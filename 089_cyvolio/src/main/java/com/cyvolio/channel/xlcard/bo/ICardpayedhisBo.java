/*
 * Declares the Cardpayedhis operations: lookup by id or by example record, insert, update, delete
 * by varargs ids or by entity, and two paged queries. Only the four write methods declare
 * XLCardRuntimeException.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayedhisBo {

    Cardpayedhis getCardpayedhisById(long id);

    Cardpayedhis findCardpayedhis(Cardpayedhis param);

    void insertCardpayedhis(Cardpayedhis entity) throws XLCardRuntimeException;

    void updateCardpayedhis(Cardpayedhis entity) throws XLCardRuntimeException;

    void deleteCardpayedhisById(long... id) throws XLCardRuntimeException;

    void deleteCardpayedhis(Cardpayedhis entity) throws XLCardRuntimeException;

    /**
     * Paged query by example record. queryCardpayedhis2 below takes the same two arguments after a
     * leading login name.
     */
    Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis param, PagedFliper pagedFliper);
    
    /**
     * @param usrLoginId     该用户的登录名
     */
    Sheet<Cardpayedhis> queryCardpayedhis2(String usrLoginId, Cardpayedhis param,PagedFliper pagedFliper);
    

}
