/*
 * Declares the standard operations for Extyeepay values plus latest-record and order-id lookups,
 * in the same shape as IExtalipayDao.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExtyeepayDao
{

    public Extyeepay getExtyeepayById(long id);

    public Extyeepay findExtyeepay(Extyeepay extyeepay);

    public void insertExtyeepay(Extyeepay extyeepay);

    public void updateExtyeepay(Extyeepay extyeepay);

    public void deleteExtyeepayById(long... ids);

    public void deleteExtyeepay(Extyeepay extyeepay);

    public Sheet<Extyeepay> queryExtyeepay(Extyeepay extyeepay, PagedFliper pager);

    /**
     * Returns a list, so callers wanting one record must handle zero or many entries.
     */
    public List<Extyeepay> getLastExtyeepay(Extyeepay extyeepay);

    /**
     * An order id may map to several records, as the List return type allows.
     */
    public List<Extyeepay> getExtyeepayByOrderId(String orderId);
}
