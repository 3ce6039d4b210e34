/*
 * Declares data access for Balancecontrol records: fetch by id or by an example object, insert,
 * update, delete, and a paged query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBalancecontrolDao {

	public Balancecontrol getBalancecontrolById(long id);

	public Balancecontrol findBalancecontrol(Balancecontrol balancecontrol);

	public void insertBalancecontrol(Balancecontrol balancecontrol);

	public void updateBalancecontrol(Balancecontrol balancecontrol);

	/**
	 * Varargs ids let one call delete several records.
	 */
	public void deleteBalancecontrolById(long... id);

	public void deleteBalancecontrol(Balancecontrol balancecontrol);

	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol idata, PagedFliper fliper);
}
