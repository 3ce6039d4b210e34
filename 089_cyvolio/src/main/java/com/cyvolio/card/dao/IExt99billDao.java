/*
 * Declares storage, order-id lookup, paged query and a latest-records lookup for Ext99bill values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExt99billDao
{

    public void insertExt99bill(Ext99bill ext99bill);

    public void updateExt99bill(Ext99bill ext99bill);

    public void deleteExt99bill(long... ids);

    public Ext99bill findExt99bill(long id);

    /**
     * Returns a List even for one order id, so callers must handle an empty list or several
     * entries.
     */
    public List<Ext99bill> getExt99billByOrderId(String orderId);

    public Sheet<Ext99bill> queryExt99bill(Ext99bill ext99bill, PagedFliper pager);

    /**
     * Takes an example object and returns a list rather than a single record.
     */
    public List<Ext99bill> getLastExt99bill(Ext99bill ext99bill);
}
