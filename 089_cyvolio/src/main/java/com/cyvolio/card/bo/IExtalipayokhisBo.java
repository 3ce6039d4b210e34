/*
 * Declares the service contract for Extalipayokhis records: lookup by numeric id or by an example
 * object, insert, update, delete by ids or by example, and a paged query returning a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * deleteExtalipayokhisById takes long varargs, so one call can pass several ids, and Java also
 * accepts a call with none.
 */
public interface IExtalipayokhisBo {

    /**
     * 根据ID查
     */
    public Extalipayokhis getExtalipayokhisById(long id);

    /**
     * 综合查询
     */
    public Extalipayokhis findExtalipayokhis(Extalipayokhis extalipayokhis);

    /**
     * 插入
     */
    public void insertExtalipayokhis(Extalipayokhis extalipayokhis);

    /**
     * 修改
     */
    public void updateExtalipayokhis(Extalipayokhis extalipayokhis);

    /**
     * 根据ID删除
     */
    public void deleteExtalipayokhisById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteExtalipayokhis(Extalipayokhis extalipayokhis);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis extalipayokhis, PagedFliper pagedFliper);
}
