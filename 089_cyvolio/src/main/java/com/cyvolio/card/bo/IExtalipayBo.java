/*
 * Declares the service contract for Extalipay records: lookup by numeric id or by an example
 * object, insert, update, deletes by ids or by example, and a paged query returning a Sheet that a
 * PagedFliper drives.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExtalipayBo {

    /**
     * 根据ID查
     */
    public Extalipay getExtalipayById(long id);

    /**
     * 综合查询
     */
    public Extalipay findExtalipay(Extalipay extalipay);

    /**
     * 插入
     */
    public void insertExtalipay(Extalipay extalipay);

    /**
     * 修改
     */
    public void updateExtalipay(Extalipay extalipay);

    /**
     * 根据ID删除
     */
    public void deleteExtalipayById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteExtalipay(Extalipay extalipay);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Extalipay> queryExtalipay(Extalipay extalipay, PagedFliper pagedFliper);

    /**
     * Returns a List, so zero or several records can come back.
     */
    public List<Extalipay> getLastExtalipay(Extalipay extalipay);

    /**
     * Lookup by an order id string, also returning a List.
     */
    public List<Extalipay> getExtalipayByOrderId(String orderId);
}
