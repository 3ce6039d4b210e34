/*
 * Declares id lookup, example lookup, insert, update, delete and paged query operations for
 * Monitbizno records.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitbiznoDao {
	public Monitbizno getMonitbiznoById(long seqid);

	public Monitbizno findMonitbizno(Monitbizno data);

	public void insertMonitbizno(Monitbizno data);

	public void updateMonitbizno(Monitbizno data);

	/**
	 * Varargs lets one call remove several records, one per seqid passed.
	 */
	public void deleteMonitbiznoById(long... seqid);

	public void deleteMonitbizno(Monitbizno data);

	public Sheet<Monitbizno> queryMonitbizno(Monitbizno data, PagedFliper fliper);
}
