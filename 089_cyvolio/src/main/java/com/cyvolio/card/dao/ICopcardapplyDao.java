/*
 * Declares data access for Copcardapply records: id and example lookups, insert, update, delete, a
 * paged query, and a sum query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardapplyDao {

	public Copcardapply getCopcardapplyById(long id);

	public Copcardapply findCopcardapply(Copcardapply copcardapply);

	public void insertCopcardapply(Copcardapply copcardapply);

	public void updateCopcardapply(Copcardapply copcardapply);

	public void deleteCopcardapplyById(long... id);

	public void deleteCopcardapply(Copcardapply copcardapply);

	public Sheet<Copcardapply> queryCopcardapply(Copcardapply idata, PagedFliper fliper);
	
	/**
	 * Returns one Copcardapply built from the filter object rather than a number.
	 */
	public Copcardapply queryCopcardapplySum(Copcardapply idata);
}
