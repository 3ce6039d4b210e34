/*
 * Declares the Sppayapply service: lookup by example or id, a paged Sheet query, insert, update,
 * delete by example or varargs ids, and a total as a double computed from the same kind of example
 * object the paged query takes.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * SPPAYAPPLY业务接口
 * 
 */
public interface ISppayapplyBo {

    /**
     * 综合查询SPPAYAPPLY
     */
    public Sppayapply findSppayapply(Sppayapply sppayapply);

    /**
     * 综合分页查询SPPAYAPPLY
     */
    public Sheet<Sppayapply> querySppayapply(Sppayapply sppayapply, PagedFliper flip);

    /**
     * 根据参数删除SPPAYAPPLY
     */
    public void deleteSppayapply(Sppayapply sppayapply);

    //根据id拿sppayapply
    public Sppayapply getSppayapplyById(long id);

    /**
     * Takes the record and returns nothing.
     */
    public void insertSppayapply(Sppayapply sppayapply);

    /**
     * Takes the record and returns nothing.
     */
    public void updateSppayapply(Sppayapply sppayapply);

    //根据id删除sppayapply
    public void deleteSppayapplyById(long... ids);

    //根据条件统计总额
    public double getSumPayamtForquerySppayapply(Sppayapply sppayapply);
}
