/*
 * Declares insert, update, varargs delete, seqid lookup and a paged query for Cards records.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardsDao {

	public void insertCards(Cards cards);

	public void updateCards(Cards cards);

	public void deleteCards(long... seqid);

	public Cards findCards(long seqid);

	public Sheet<Cards> queryCards(Cards idata, PagedFliper fliper);
}
