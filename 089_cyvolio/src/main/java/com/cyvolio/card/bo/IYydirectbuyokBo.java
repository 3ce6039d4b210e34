/*
 * Declares the Yydirectbuyok service: lookup by id or example, insert, update, delete by varargs
 * ids or example, a paged Sheet query, List lookups by external and internal order id, and an
 * unpaged statistics list from an example object.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * No method here declares a checked exception.
 */
public interface IYydirectbuyokBo {

    /**
     * 根据ID查
     */
    public Yydirectbuyok getYydirectbuyokById(long id);

    /**
     * 综合查询
     */
    public Yydirectbuyok findYydirectbuyok(Yydirectbuyok yydirectbuyok);

    /**
     * 插入
     */
    public void insertYydirectbuyok(Yydirectbuyok yydirectbuyok);

    /**
     * 修改
     */
    public void updateYydirectbuyok(Yydirectbuyok yydirectbuyok);

    /**
     * 根据ID删除
     */
    public void deleteYydirectbuyokById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteYydirectbuyok(Yydirectbuyok yydirectbuyok);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok yydirectbuyok, PagedFliper pagedFliper);

    // 根据外部订单号获取订单
    public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String extOrderId);

    /**
     * The name spells YY in capitals; implementations and callers must match it exactly.
     */
    public List<Yydirectbuyok> getYYdirectbuyokByOrderId(String orderId);

    /**
     * Takes no PagedFliper, unlike the paged query, and returns a List.
     */
    public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok yydirectbuyok);
}
