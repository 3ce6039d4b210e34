/*
 * Declares Coppayapply operations. Insert and update declare XLCardRuntimeException, while the
 * lookups, deletes and paged query declare none. It adds a double-valued pay-amount total.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Coppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICoppayapplyBo {

	public Coppayapply getCoppayapplyById(long id);

	public Coppayapply findCoppayapply(Coppayapply coppayapply);

	public void insertCoppayapply(Coppayapply coppayapply) throws XLCardRuntimeException;

	public void updateCoppayapply(Coppayapply coppayapply) throws XLCardRuntimeException;

	public void deleteCoppayapplyById(long... id);

	public void deleteCoppayapply(Coppayapply coppayapply);

	public Sheet<Coppayapply> queryCoppayapply(Coppayapply coppayapply, PagedFliper pagedFliper);
	
	/**
	 * Takes a Coppayapply value and returns a primitive double, which can never be null.
	 */
	public double getSumPayamtForqueryCoppayapply(Coppayapply coppayapply);
}
