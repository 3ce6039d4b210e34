/*
 * Declares the standard lookup, write, delete and paged query operations for Coppayapply values,
 * plus a sum over matching records.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Coppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICoppayapplyDao {
	public Coppayapply getCoppayapplyById(long id);

	public Coppayapply findCoppayapply(Coppayapply coppayapply);

	public void insertCoppayapply(Coppayapply coppayapply);

	public void updateCoppayapply(Coppayapply coppayapply);

	public void deleteCoppayapplyById(long... ids);

	public void deleteCoppayapply(Coppayapply coppayapply);

	public Sheet<Coppayapply> queryCoppayapply(Coppayapply coppayapply, PagedFliper pager);

	/**
	 * Takes the same criteria type as queryCoppayapply but no pager, so the signature does not tie
	 * the sum to one page; the primitive double return cannot be null.
	 */
	public double getSumPayamtForqueryCoppayapply(Coppayapply coppayapply);
}
