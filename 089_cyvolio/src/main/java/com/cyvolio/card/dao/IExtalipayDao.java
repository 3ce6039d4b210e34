/*
 * Declares the standard operations for Extalipay values plus latest-record and order-id lookups,
 * in the same shape as IExtyeepayDao.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExtalipayDao
{

    public Extalipay getExtalipayById(long id);

    public Extalipay findExtalipay(Extalipay extalipay);

    public void insertExtalipay(Extalipay extalipay);

    public void updateExtalipay(Extalipay extalipay);

    public void deleteExtalipayById(long... ids);

    public void deleteExtalipay(Extalipay extalipay);

    public Sheet<Extalipay> queryExtalipay(Extalipay extalipay, PagedFliper pager);

    /**
     * Returns a list, so callers wanting one record must handle zero or many entries.
     */
    public List<Extalipay> getLastExtalipay(Extalipay extalipay);

    /**
     * An order id may map to several records, as the List return type allows.
     */
    public List<Extalipay> getExtalipayByOrderId(String orderId);
}
