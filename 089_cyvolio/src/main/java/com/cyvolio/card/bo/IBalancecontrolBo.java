/*
 * Contract for the Balancecontrol business layer, which offers lookup by id or by example, writes,
 * deletes and a paged Sheet query.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBalancecontrolBo
{
	Balancecontrol getBalancecontrolById(long id);
	Balancecontrol findBalancecontrol (Balancecontrol balancecontrol);
	void insertBalancecontrol (Balancecontrol balancecontrol);
	void updateBalancecontrol (Balancecontrol balancecontrol);
	/**
	 * Varargs seqids allow one or many records to be deleted in a single call.
	 */
	void deleteBalancecontrolById (long... seqids);
	void deleteBalancecontrol (Balancecontrol balancecontrol);
	Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol idata, PagedFliper fliper);
	
}
