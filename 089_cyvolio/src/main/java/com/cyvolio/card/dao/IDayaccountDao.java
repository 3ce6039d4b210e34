/*
 * Declares the standard operations for Dayaccount values and an integer total over records
 * matching an example.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Dayaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayaccountDao {
	public Dayaccount getDayaccountById(long id);

	public Dayaccount findDayaccount(Dayaccount dayaccount);

	public void insertDayaccount(Dayaccount dayaccount);

	public void updateDayaccount(Dayaccount dayaccount);

	public void deleteDayaccountById(long... ids);

	public void deleteDayaccount(Dayaccount dayaccount);

	/**
	 * Returns a primitive int, so the total must fit int range and cannot be null.
	 */
	public int sumDayaccount(Dayaccount dayaccount);

	public Sheet<Dayaccount> queryDayaccount(Dayaccount dayaccount, PagedFliper pager);
}
