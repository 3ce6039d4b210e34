/*
 * Declares the Cardtype operations: lookup by id or by example, insert, update, delete by ids or
 * by entity, and a paged query. None of these methods declares any exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardtypeBo {
	
	Cardtype getCardtypeById(long id);

	Cardtype findCardtype(Cardtype param);

	void insertCardtype(Cardtype entity);

	void updateCardtype(Cardtype entity);

	void deleteCardtypeById(long... id);

	void deleteCardtype(Cardtype entity);

	Sheet<Cardtype> queryCardtype(Cardtype param, PagedFliper pagedFliper);
}
