/*
 * Declares the operations for Fixedaccount records: insert, update and bulk delete, each declared
 * to throw XLCardRuntimeException; lookup by id and by account number; and two listing paths. One
 * path is a count plus an ordered row range. The other is a Sheet query driven by a PagedFliper.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IFixedaccountBo {
	public void insertFixedaccount(Fixedaccount fixedaccount) throws XLCardRuntimeException;

	public void updateFixedaccount(Fixedaccount fixedaccount) throws XLCardRuntimeException;

	public void deleteFixedaccount(long... ids) throws XLCardRuntimeException;

	public Fixedaccount findFixedaccount(long id);

	/**
	 * Returns a raw List whose elements callers must cast.
	 */
	public List getFixedaccountByAccountNo(String accountNo);
	
	/**
	 * Returns an int count for the filter object. It pairs with getFixedaccountView, which takes
	 * explicit orderBy, startRow, endRow and pageCount arguments rather than a PagedFliper.
	 */
	public int getFixedaccountViewCount(Fixedaccount fixedaccount);

	public List<Fixedaccount> getFixedaccountView(Fixedaccount fixedaccount, String orderBy, int startRow, int endRow,
			int pageCount);
	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount fixedaccount, PagedFliper pager);

}
