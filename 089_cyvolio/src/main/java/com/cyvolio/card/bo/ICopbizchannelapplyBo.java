/*
 * Declares Copbizchannelapply operations: lookup by long id or by value, insert, update, delete by
 * ids or by value, and a query that takes a PagedFliper and returns a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbizchannelapplyBo {

	public Copbizchannelapply getCopbizchannelapplyById(long id);

	public Copbizchannelapply findCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public void insertCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public void updateCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	/**
	 * This is a varargs method, so it accepts a long array of any length, including an empty one.
	 * No exception is declared.
	 */
	public void deleteCopbizchannelapplyById(long... id);

	public void deleteCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply copbizchannelapply, PagedFliper pagedFliper);

}
