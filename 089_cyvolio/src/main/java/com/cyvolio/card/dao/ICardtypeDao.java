/*
 * Declares data access for Cardtype records: fetch by id or by example object, insert, update,
 * delete by ids or by object, and a paged query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardtype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardtypeDao {

	public Cardtype getCardtypeById(long id);

	public Cardtype findCardtype(Cardtype cardtype);

	public void insertCardtype(Cardtype cardtype);

	public void updateCardtype(Cardtype cardtype);

	public void deleteCardtypeById(long... id);

	public void deleteCardtype(Cardtype cardtype);

	public Sheet<Cardtype> queryCardtype(Cardtype idata, PagedFliper fliper);
}
