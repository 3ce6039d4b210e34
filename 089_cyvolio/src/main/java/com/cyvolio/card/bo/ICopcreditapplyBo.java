/*
 * Declares Copcreditapply operations: lookup by long id or by value, insert, update, delete by ids
 * or by value, and a query that takes a PagedFliper. No method declares an exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcreditapplyBo {

	public Copcreditapply getCopcreditapplyById(long id);

	public Copcreditapply findCopcreditapply(Copcreditapply copcreditapply);

	public void insertCopcreditapply(Copcreditapply copcreditapply);

	public void updateCopcreditapply(Copcreditapply copcreditapply);

	/**
	 * This is a varargs method, so it accepts a long array of any length.
	 */
	public void deleteCopcreditapplyById(long... id);

	public void deleteCopcreditapply(Copcreditapply copcreditapply);

	public Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply copcreditapply, PagedFliper pagedFliper);

}
