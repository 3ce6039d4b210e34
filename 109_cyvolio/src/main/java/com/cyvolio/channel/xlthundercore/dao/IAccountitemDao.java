/*
 * Declares data access for Accountitem records: keyed and example-based reads, writes, and a paged
 * query that returns a Sheet of rows with a total count, plus aggregate reads.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemDao {

	public Accountitem getAccountitemById(long seqid);
	
	public Accountitem findAccountitem(Accountitem data);
	
	public void insertAccountitem(Accountitem data);
	
	public void updateAccountitem(Accountitem data);
	
	/**
	 * Ids arrive as varargs, so one call can delete several rows, or none.
	 */
	public void deleteAccountitemById(long... seqids);
	
	public void deleteAccountitem(Accountitem data);

	public double getTmpAccountitemSum(Accountitem data);
	
	public Sheet<Accountitem> queryAccountitem(Accountitem data, PagedFliper fliper);
	
	public List<String> getTmpAccountitemDistinctUserId(Accountitem data) throws Exception;

	public List<Accountitem> queryMonitaccountitem();
	
}
