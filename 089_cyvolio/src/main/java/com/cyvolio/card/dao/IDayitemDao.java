/*
 * Declares the standard operations for Dayitem values plus a sum over records matching an example.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemDao {
	public Dayitem getDayitemById(long id);

	public Dayitem findDayitem(Dayitem dayitem);

	public void insertDayitem(Dayitem dayitem);

	public void updateDayitem(Dayitem dayitem);

	public void deleteDayitemById(long... ids);

	public void deleteDayitem(Dayitem dayitem);

	public Sheet<Dayitem> queryDayitem(Dayitem dayitem, PagedFliper pager);

	/**
	 * Returns double, unlike the int-returning sum in IDayaccountDao, so fractional totals fit.
	 */
	public double sumDayitem(Dayitem dayitem);
}
