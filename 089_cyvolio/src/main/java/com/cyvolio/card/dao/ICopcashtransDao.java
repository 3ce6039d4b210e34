/*
 * Declares lookup by id or example, insert, update, two kinds of delete and paged query for
 * Copcashtrans values, plus a numeric aggregate over matching records.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcashtransDao {
	public Copcashtrans getCopcashtransById(long id);

	public Copcashtrans findCopcashtrans(Copcashtrans copcashtrans);

	public void insertCopcashtrans(Copcashtrans copcashtrans);

	public void updateCopcashtrans(Copcashtrans copcashtrans);

	public void deleteCopcashtransById(long... ids);

	public void deleteCopcashtrans(Copcashtrans copcashtrans);

	public Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans copcashtrans, PagedFliper pager);

	/**
	 * Returns a primitive double, so an implementation cannot report no matching rows as null;
	 * callers always receive a number unless an exception is thrown.
	 */
	public double queryFinancetat(Copcashtrans ft);
}
