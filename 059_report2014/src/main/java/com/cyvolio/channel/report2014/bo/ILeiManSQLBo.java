/*
 * Contract for LeiManSQL records with insert, update, paged search and two ways to delete; it has
 * no single-record lookup.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.LeiManSQL;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILeiManSQLBo {

	public void insertLeiManSQL(LeiManSQL leiManSQL);
	
	public void updateLeiManSQL(LeiManSQL leiManSQL);

	public void deleteLeiManSQL(LeiManSQL leiManSQL);

	public Sheet<LeiManSQL> queryLeiManSQL(LeiManSQL leiManSQL, PagedFliper pagedFliper);

	/**
	 * Overload that deletes by id instead of by example object.
	 */
	public void deleteLeiManSQL(long id);
}
