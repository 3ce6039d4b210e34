/*
 * Declares Cardtype operations with two lookup styles, by long id or by a Cardtype value, and two
 * matching delete styles. It also has a query that takes a PagedFliper. None of these methods
 * declares an exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Cardtype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardtypeBo {

	public Cardtype getCardtypeById(long id);

	public Cardtype findCardtype(Cardtype cardtype);

	public void insertCardtype(Cardtype cardtype);

	public void updateCardtype(Cardtype cardtype);

	public void deleteCardtypeById(long... id);

	public void deleteCardtype(Cardtype cardtype);

	public Sheet<Cardtype> queryCardtype(Cardtype cardtype, PagedFliper pagedFliper);

}
