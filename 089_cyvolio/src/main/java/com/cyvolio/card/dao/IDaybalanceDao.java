/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Daybalance values, with no aggregate calls.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDaybalanceDao {
	public Daybalance getDaybalanceById(long id);

	public Daybalance findDaybalance(Daybalance daybalance);

	public void insertDaybalance(Daybalance daybalance);

	public void updateDaybalance(Daybalance daybalance);

	/**
	 * Accepts any number of ids through varargs, including none.
	 */
	public void deleteDaybalanceById(long... ids);

	public void deleteDaybalance(Daybalance daybalance);

	public Sheet<Daybalance> queryDaybalance(Daybalance daybalance, PagedFliper pager);
}
