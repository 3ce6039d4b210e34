/*
 * Declares the service contract for Libclassd records: lookup by id or by example, insert, update,
 * delete by ids or by example, a paged query returning a Sheet, and a List lookup by class number.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * The class-number lookup returns a List, so zero or several records can match one number.
 */
public interface ILibclassdBo {
    // 根据id拿
    public Libclassd getLibclassdById(long id);

    // 查找单个
    public Libclassd findLibclassd(Libclassd libclassd);

    // 插入
    public void insertLibclassd(Libclassd libclassd);

    // 更新
    public void updateLibclassd(Libclassd libclassd);

    // 根据id删除
    public void deleteLibclassdById(long... id);

    // 根据参数删除
    public void deleteLibclassd(Libclassd libclassd);

    // 综合查询
    public Sheet<Libclassd> queryLibclassd(Libclassd libclassd, PagedFliper pagedFliper);

    // 根据编号拿数据
    public List<Libclassd> getLibclassdByClassNo(String classNo);
}
