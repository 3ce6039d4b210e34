/*
 * Declares the business-object contract for Cardpaylog records. It covers insert, update, delete
 * by several ids, lookup by a long id, and a query that takes a PagedFliper and returns a Sheet of
 * Cardpaylog.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpaylogBo {

	 public void insertCardpaylog(Cardpaylog cardpaylog) throws XLCardRuntimeException;

	 public void updateCardpaylog(Cardpaylog cardpaylog) throws XLCardRuntimeException;

	 /**
	  * This is a varargs method, so a caller may pass zero, one or many ids. The three write
	  * methods declare XLCardRuntimeException, while lookup and query declare no exception.
	  */
	 public void deleteCardpaylog(long... cardpayLogIds) throws XLCardRuntimeException;

	 public Cardpaylog findCardpaylog(long cardpayLogId);

	 public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog cardpaylog, PagedFliper pagedFliper);

}
