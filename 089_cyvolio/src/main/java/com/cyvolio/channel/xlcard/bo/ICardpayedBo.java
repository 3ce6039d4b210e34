/*
 * Declares the Cardpayed operations: writes, delete by ids, lookups by id or by example record, a
 * paged query and apply-id creation. Only insert, update, delete and createApplyId declare
 * XLCardRuntimeException.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayedBo {

    void insertCardpayed(Cardpayed entity) throws XLCardRuntimeException;
    
    void updateCardpayed(Cardpayed entity) throws XLCardRuntimeException;
    
    /**
     * Varargs, so one call can pass zero ids or several ids.
     */
    void deleteCardpayed(long... id) throws XLCardRuntimeException;

    Cardpayed findCardpayed(long id);

    Sheet<Cardpayed> queryCardpayed(Cardpayed cardpayed, PagedFliper pagedFliper);
    
    String createApplyId() throws XLCardRuntimeException;

	/**
	 * Overloads the id lookup. A null argument binds to this form, because null cannot convert to
	 * a primitive long.
	 */
	Cardpayed findCardpayed(Cardpayed cardpayed2);

	// 查询卡充值记录
	Cardpayed getCardpayedById(long id);

}
