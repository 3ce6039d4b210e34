/*
 * Declares Copcardfrozelog operations: three writes that declare XLCardRuntimeException, a lookup
 * by long log id, and a query that takes a PagedFliper and returns a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardfrozelogBo {

	public void insertCopcardfrozelog(Copcardfrozelog copcardfrozelog) throws XLCardRuntimeException;

	public void updateCopcardfrozelog(Copcardfrozelog copcardfrozelog) throws XLCardRuntimeException;

	/**
	 * This is a varargs method, so a caller may pass any number of log ids, including none.
	 */
	public void deleteCopcardfrozelog(long... frozeLogId) throws XLCardRuntimeException;

	public Copcardfrozelog findCopcardfrozelog(long frozeLogId);

	public Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog copcardfrozelog, PagedFliper pagedFliper);

}
