/*
 * Contract for stored manual SQL records: find by example or id, page through matches, and insert,
 * update or delete single records or a batch of ids.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IIncomemansqlDao {
	public Income_mansql findIncomemansql(Income_mansql income_mansql);

	public Income_mansql findIncomemansqlById(long id);

	public Sheet<Income_mansql> queryIncomemansql(Income_mansql income_mansql, PagedFliper pagedFliper);

	public void insertIncomemansql(Income_mansql income_mansql);

	public void updateIncomemansql(Income_mansql income_mansql);

	public void deleteIncomemansql(Income_mansql income_mansql);

	public void deleteIncomemansqlByIds(long... ids);
}
