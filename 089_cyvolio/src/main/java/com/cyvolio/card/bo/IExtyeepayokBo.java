/*
 * Declares the service contract for Extyeepayok records: lookup by numeric id or by an example
 * object, insert, update, delete by ids or by example, and a paged query that takes a PagedFliper
 * and returns a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * No method here declares a checked exception.
 */
public interface IExtyeepayokBo {

    /**
     * 根据ID查
     */
    public Extyeepayok getExtyeepayokById(long id);

    /**
     * 综合查询
     */
    public Extyeepayok findExtyeepayok(Extyeepayok extyeepayok);

    /**
     * 插入
     */
    public void insertExtyeepayok(Extyeepayok extyeepayok);

    /**
     * 修改
     */
    public void updateExtyeepayok(Extyeepayok extyeepayok);

    /**
     * 根据ID删除
     */
    public void deleteExtyeepayokById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteExtyeepayok(Extyeepayok extyeepayok);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok extyeepayok, PagedFliper pagedFliper);
}
