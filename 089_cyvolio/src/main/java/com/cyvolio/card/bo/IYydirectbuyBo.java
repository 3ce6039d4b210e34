/*
 * Declares the Yydirectbuy service: lookup by id or example, insert, update, delete by varargs ids
 * or example, a paged Sheet query, List lookups by external and internal order id, and generation
 * of an order id string.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Lookups by order id return Lists, so zero or several matches are possible.
 */
public interface IYydirectbuyBo {

    /**
     * 根据ID查
     */
    public Yydirectbuy getYydirectbuyById(long id);

    /**
     * 综合查询
     */
    public Yydirectbuy findYydirectbuy(Yydirectbuy yydirectbuy);

    /**
     * 插入
     */
    public void insertYydirectbuy(Yydirectbuy yydirectbuy);

    /**
     * 修改
     */
    public void updateYydirectbuy(Yydirectbuy yydirectbuy);

    /**
     * 根据ID删除
     */
    public void deleteYydirectbuyById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteYydirectbuy(Yydirectbuy yydirectbuy);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy yydirectbuy, PagedFliper pagedFliper);

    // 根据外部订单号获取订单
    public List<Yydirectbuy> getYydirectbuyByExtOrderId(String extOrderId);

    /**
     * The only method here that declares XLCardRuntimeException; it takes no input and returns the
     * generated id as a String.
     */
    public String createUUOrderId() throws XLCardRuntimeException;

    /**
     * Lookup by internal order id string, returning a List.
     */
    public List<Yydirectbuy> getYydirectbuyByOrderId(String orderId);

}
