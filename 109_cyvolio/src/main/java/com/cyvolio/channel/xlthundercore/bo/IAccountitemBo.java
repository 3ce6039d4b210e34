/*
 * Declares CRUD and paged query for Accountitem records, plus summing and distinct-user lookups
 * driven by an example record.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemBo {

	public abstract Accountitem getAccountitemById(long seqid);

	public abstract Accountitem findAccountitem(Accountitem data);

	public abstract void insertAccountitem(Accountitem data);

	public abstract void updateAccountitem(Accountitem data);

	public abstract void deleteAccountitemById(long... seqids);

	public abstract void deleteAccountitem(Accountitem data);
	
	/**
	 * Returns a primitive double, so even an empty match yields a number, never null.
	 */
	public abstract double getTmpAccountitemSum(Accountitem data);

	public abstract Sheet<Accountitem> queryAccountitem(Accountitem data,
			PagedFliper fliper);

	/**
	 * Returns user ids as strings and declares a checked Exception, unlike the other methods here.
	 */
	public abstract List<String> getTmpAccountitemDistinctUserId(Accountitem data)
			throws Exception;
	public abstract List<Accountitem> queryMonitaccountitem();

}
