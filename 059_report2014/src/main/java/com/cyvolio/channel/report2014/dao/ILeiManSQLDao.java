/*
 * Contract for LeiManSQL records: insert, update, delete by object or by id, and paged queries
 * matched against an example object.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.LeiManSQL;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILeiManSQLDao {
	public void insertLeiManSQL(LeiManSQL leisql);

	public void updateLeiManSQL(LeiManSQL leisql);

	public void deleteLeiManSQL(LeiManSQL leisql);

	public Sheet<LeiManSQL> queryLeiManSQL(LeiManSQL obj, PagedFliper pagedFliper);

	public void deleteLeiManSQL(long id);
}
