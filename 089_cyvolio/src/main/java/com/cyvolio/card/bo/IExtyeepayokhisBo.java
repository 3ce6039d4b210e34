/*
 * Declares the service contract for Extyeepayokhis records: lookup by numeric id or by an example
 * object, insert, update, delete by ids or by example, and a paged query returning a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * deleteExtyeepayokhisById takes long varargs, so one call can pass several ids, and Java also
 * accepts a call with none.
 */
public interface IExtyeepayokhisBo {

    /**
     * 根据ID查
     */
    public Extyeepayokhis getExtyeepayokhisById(long id);

    /**
     * 综合查询
     */
    public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis extyeepayokhis);

    /**
     * 插入
     */
    public void insertExtyeepayokhis(Extyeepayokhis extyeepayokhis);

    /**
     * 修改
     */
    public void updateExtyeepayokhis(Extyeepayokhis extyeepayokhis);

    /**
     * 根据ID删除
     */
    public void deleteExtyeepayokhisById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteExtyeepayokhis(Extyeepayokhis extyeepayokhis);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis extyeepayokhis, PagedFliper pagedFliper);
}
