/*
 * Declares Copbackbenefitapply operations: id and value lookups, paired delete styles, a paged
 * query that also takes an int flag, and a double-valued total. No method declares an exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copbackbenefitapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbackbenefitapplyBo {

	public Copbackbenefitapply getCopbackbenefitapplyById(long id);

	public Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	public void insertCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	public void updateCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	public void deleteCopbackbenefitapplyById(long... id);

	public void deleteCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	/**
	 * Unlike its sibling queries, this one takes an extra int queryFlag after the PagedFliper.
	 */
	public Sheet<Copbackbenefitapply> queryCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply, PagedFliper pagedFliper, int queryFlag);
	
	/**
	 * Returns a primitive double, so it cannot signal an absent total as null.
	 */
	public double findbackbenefitsum(Copbackbenefitapply copbackbenefitapply);

}
