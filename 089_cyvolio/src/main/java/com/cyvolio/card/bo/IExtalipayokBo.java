/*
 * Declares the service contract for Extalipayok records: lookup by numeric id or by an example
 * object, insert, update, delete by ids or by example, and a paged query that takes a PagedFliper
 * and returns a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * No method here declares a checked exception.
 */
public interface IExtalipayokBo {

    /**
     * 根据ID查
     */
    public Extalipayok getExtalipayokById(long id);

    /**
     * 综合查询
     */
    public Extalipayok findExtalipayok(Extalipayok extalipayok);

    /**
     * 插入
     */
    public void insertExtalipayok(Extalipayok extalipayok);

    /**
     * 修改
     */
    public void updateExtalipayok(Extalipayok extalipayok);

    /**
     * 根据ID删除
     */
    public void deleteExtalipayokById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteExtalipayok(Extalipayok extalipayok);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Extalipayok> queryExtalipayok(Extalipayok extalipayok, PagedFliper pagedFliper);
}
