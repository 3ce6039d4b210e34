/*
 * Declares the standard lookup, write, delete and paged query operations for Dayitemcopartnerbatch
 * values, plus one action driven by a card number.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Dayitemcopartnerbatch;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemcopartnerbatchDao {
	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long id);

	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void deleteDayitemcopartnerbatchById(long... ids);

	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch, PagedFliper pager);

	/**
	 * Returns nothing, so any records or numbers it produces are not handed back to the caller;
	 * the card number string is its only input.
	 */
	public void generateCurNoTrans(String cardno);
}
