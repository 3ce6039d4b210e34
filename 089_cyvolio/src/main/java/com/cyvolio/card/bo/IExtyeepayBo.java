/*
 * Declares the service contract for Extyeepay records: lookup by numeric id or by an example
 * object, insert, update, deletes by ids or by example, and a paged query returning a Sheet that a
 * PagedFliper drives.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExtyeepayBo {

    /**
     * 根据ID查
     */
    public Extyeepay getExtyeepayById(long id);

    /**
     * 综合查询
     */
    public Extyeepay findExtyeepay(Extyeepay extyeepay);

    /**
     * 插入
     */
    public void insertExtyeepay(Extyeepay extyeepay);

    /**
     * 修改
     */
    public void updateExtyeepay(Extyeepay extyeepay);

    /**
     * 根据ID删除
     */
    public void deleteExtyeepayById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteExtyeepay(Extyeepay extyeepay);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Extyeepay> queryExtyeepay(Extyeepay extyeepay, PagedFliper pagedFliper);

    /**
     * Returns a List, so zero or several records can come back.
     */
    public List<Extyeepay> getLastExtyeepay(Extyeepay extyeepay);

    /**
     * Lookup by an order id string, also returning a List.
     */
    public List<Extyeepay> getExtyeepayByOrderId(String orderId);

}
