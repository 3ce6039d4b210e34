/*
 * Declares insert, update, removal and lookup by a boxed Long id for Qryrechargesort records, a
 * count and a ranged list for a filter object, and page generation. The write methods and
 * generatePaihangPages are declared to throw Exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Qryrechargesort;

import java.util.List;

public abstract interface IQryrechargesortBo {
	public abstract void insertQryrechargesort(
			Qryrechargesort qryrechargesort) throws Exception;

	public abstract void updateQryrechargesort(
			Qryrechargesort qryrechargesort) throws Exception;

	public abstract void removeQryrechargesort(Long qryrechargesortId)
			throws Exception;

	public abstract Qryrechargesort getQryrechargesortById(
			Long qryrechargesortId);
	
	public int getQryrechargesortViewCount(
			Qryrechargesort qryrechargesort);

	/**
	 * Takes a field name, a start offset, a max count and an int type, and is meant to be used
	 * alongside the count method above.
	 */
	public List<Qryrechargesort> getQryrechargesortView(
			Qryrechargesort qryrechargesort, String field, int start, int max,int type);
	public void generatePaihangPages() throws Exception;
}
