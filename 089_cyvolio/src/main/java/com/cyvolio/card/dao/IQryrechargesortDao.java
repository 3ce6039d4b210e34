/*
 * Declares insert, update, remove, get by id and a count plus view pair for Qryrechargesort
 * values; interface methods are public and abstract even without these modifiers.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Qryrechargesort;

import java.util.List;

public interface IQryrechargesortDao {

	/**
	 * Declares a checked Exception, as does update, so callers must catch or propagate it.
	 */
	public abstract void insertQryrechargesort(
			Qryrechargesort aQryrechargesort) throws Exception;

	public abstract void updateQryrechargesort(
			Qryrechargesort aQryrechargesort) throws Exception;

	/**
	 * Takes a boxed Long, so null can be passed, and declares no checked exception.
	 */
	public abstract void removeQryrechargesort(Long iQryrechargesortId);

	public abstract Qryrechargesort getQryrechargesortById(
			Long iQryrechargesortId);

	public abstract int getQryrechargesortViewCount(
			Qryrechargesort fullQryrechargesort);

	/**
	 * Takes the same criteria type as getQryrechargesortViewCount, plus a query-fields string and
	 * three int paging values.
	 */
	public abstract List<Qryrechargesort> getQryrechargesortView(
			Qryrechargesort fullQryrechargesort, String queryFields, int startRow, int endRow, int fetchSize);

}
