/*
 * Declares the Cardpayloghistory business-object contract. It has the same five-method shape as
 * the Cardpaylog interface: three writes that declare XLCardRuntimeException, a lookup by long id,
 * and a query that takes a PagedFliper.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayloghistoryBo {

	 public void insertCardpayloghistory(Cardpayloghistory cardpayloghistory) throws XLCardRuntimeException;

	 public void updateCardpayloghistory(Cardpayloghistory cardpayloghistory) throws XLCardRuntimeException;

	 /**
	  * The parameter name is singular, but the method is varargs, so it receives a long array of
	  * any length, including an empty one.
	  */
	 public void deleteCardpayloghistory(long... cardpayLogHisId) throws XLCardRuntimeException;

	 public Cardpayloghistory findCardpayloghistory(long cardpayLogHisId);

	 public Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory cardpayloghistory, PagedFliper pagedFliper);

}
