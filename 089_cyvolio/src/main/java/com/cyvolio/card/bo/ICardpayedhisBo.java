/*
 * Contract for the Cardpayedhis business layer, which offers lookups, writes that declare
 * XLCardRuntimeException, and two paged query forms.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayedhisBo
{
	Cardpayedhis getCardpayedhisById(long id);
	Cardpayedhis findCardpayedhis (Cardpayedhis cardpayedhis);
	void insertCardpayedhis (Cardpayedhis cardpayedhis) throws XLCardRuntimeException;
	void updateCardpayedhis (Cardpayedhis cardpayedhis) throws XLCardRuntimeException;
	void deleteCardpayedhisById (long... seqids) throws XLCardRuntimeException;
	void deleteCardpayedhis (Cardpayedhis cardpayedhis) throws XLCardRuntimeException;
	Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis idata, PagedFliper fliper);
	/**
	 * Same paged query as above but with an extra leading op string; how op is used is left to the
	 * implementation.
	 */
	Sheet<Cardpayedhis> queryCardpayedhis2(String op, Cardpayedhis idata, PagedFliper fliper);
}
