/*
 * Declares data-access operations on Fixedaccount records with two paging styles. One is a Sheet
 * query driven by PagedFliper; the other is a count method plus a list method that take the same
 * Fixedaccount filter, with the list method also taking explicit start, pageSize and range values.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 股东帐户表查询接口
 */
public interface IFixedaccountDao {

	/**
	 * Names XLCardRuntimeException in its throws clause, as updateFixedaccount also does.
	 */
	public void insertFixedaccount(Fixedaccount fixedaccount) throws XLCardRuntimeException;

	public void updateFixedaccount(Fixedaccount fixedaccount) throws XLCardRuntimeException;

	public void deleteFixedaccount(long... fixedAccountId);

	public Fixedaccount findFixedaccount(long fixedAccountId);

	/**
	 * 根据股东工号查询
	 * 
	 * @param sysId
	 * @return
	 */
	public List getFixedaccountByAccountNo(String sysId);

	public int getFixedaccountViewCount(Fixedaccount fixedaccount);

	/**
	 * Takes a startTime string and a range int in addition to the window values. Their meaning is
	 * set by the implementation.
	 */
	public List<Fixedaccount> getFixedaccountView(Fixedaccount fixedaccount, String startTime,
			int start, int pageSize, int range);

	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount fixedaccount, PagedFliper pageInfo);

}
