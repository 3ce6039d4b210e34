/*
 * Declares data access for Copbackbenefitapply records: id and example lookups, insert, update,
 * delete, a paged query, and a sum.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copbackbenefitapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbackbenefitapplyDao {

	public Copbackbenefitapply getCopbackbenefitapplyById(long id);

	public Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	public void insertCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	public void updateCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	public void deleteCopbackbenefitapplyById(long... id);

	public void deleteCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	/**
	 * Unlike the other paged queries in this package, this one takes an extra int type after the
	 * fliper.
	 */
	public Sheet<Copbackbenefitapply> queryCopbackbenefitapply(Copbackbenefitapply idata, PagedFliper fliper,int type);

	/**
	 * Returns a double total for records matching the example object.
	 */
	public double findbackbenefitsum(Copbackbenefitapply copbackbenefitapply);

}
