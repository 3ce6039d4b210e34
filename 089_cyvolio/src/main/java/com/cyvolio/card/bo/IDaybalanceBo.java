/*
 * Declares Daybalance operations: lookup by long id or by value, insert, update, delete by ids or
 * by value, and a query that takes a PagedFliper and returns a Sheet of Daybalance.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDaybalanceBo {

	public Daybalance getDaybalanceById(long id);

	public Daybalance findDaybalance(Daybalance daybalance);

	public void insertDaybalance(Daybalance daybalance);

	public void updateDaybalance(Daybalance daybalance);

	/**
	 * This is a varargs method, so any number of ids, including none, may be passed.
	 */
	public void deleteDaybalanceById(long... id);

	public void deleteDaybalance(Daybalance daybalance);

	public Sheet<Daybalance> queryDaybalance(Daybalance s, PagedFliper p);

}
