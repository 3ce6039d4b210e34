/*
 * Declares the service contract for Inform records: lookup by id or by example, insert, update,
 * delete by varargs ids or by example, and a paged query returning a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * No method here declares a checked exception.
 */
public interface IInformBo {

    /**
     * 根据ID查
     */
    public Inform getInformById(long id);

    /**
     * 综合查询
     */
    public Inform findInform(Inform inform);

    /**
     * 插入
     */
    public void insertInform(Inform inform);

    /**
     * 修改
     */
    public void updateInform(Inform inform);

    /**
     * 根据ID删除
     */
    public void deleteInformById(long... id);

    /**
     * 综合条件删除
     */
    public void deleteInform(Inform inform);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Inform> queryInform(Inform inform, PagedFliper pagedFliper);
}
