/*
 * Declares storage and lookup operations for Fixedaccount values, including a count call and a
 * view call that page by explicit row numbers, besides the PagedFliper-based query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Fixedaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IFixedaccountDao
{

    /**
     * Lists XLCardRuntimeException in its throws clause, as does updateFixedaccount; the other
     * methods declare none.
     */
    public void insertFixedaccount(Fixedaccount fixedaccount)
        throws XLCardRuntimeException;

    public void updateFixedaccount(Fixedaccount fixedaccount)
        throws XLCardRuntimeException;

    public void deleteFixedaccount(long... fixedaccountIds);

    public Fixedaccount findFixedaccount(long fixedaccountId);

    /**
     * Returns a raw List, so callers must cast its elements.
     */
    public List getFixedaccountByAccountNo(String accountNo);

    public int getFixedaccountViewCount(Fixedaccount fullFixedaccount);

    /**
     * Takes the same criteria type as getFixedaccountViewCount, plus an order-by string and three
     * int paging values whose meaning the signature does not fix.
     */
    public List<Fixedaccount> getFixedaccountView(Fixedaccount fullFixedaccount, String orderBy, int startRow, int nextPage, int rowCount);

    public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount fixedaccount, PagedFliper pager);
}
