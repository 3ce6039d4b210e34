/*
 * Declares data access for Cardenabled records: lookups, insert, update, delete, a paged query,
 * and a donewEnable operation.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardenabledDao {

	public Cardenabled findCardenabled(Cardenabled cardenabled);
	
	/**
	 * Looks up by a String card number, unlike findCardenabled(long seqid).
	 */
	public Cardenabled getCardenabledByCardNo(String cardNo);

	public void insertCardenabled(Cardenabled cardenabled);

	public void updateCardenabled(Cardenabled cardenabled);

	public void deleteCardenabled(long... seqid);

	public Cardenabled findCardenabled(long seqid);

	public Sheet<Cardenabled> queryCardenabled(Cardenabled idata, PagedFliper fliper);
	
	/**
	 * Takes a Cards object together with channelno and operator strings, and returns nothing.
	 */
	public void donewEnable(Cards card, String channelno, String operator);
}
