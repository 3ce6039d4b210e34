package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Fixedaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * FIXEDACCOUNT业务接口
 * 
 */
public interface IFixedaccountBo {

    /**
     * 增加FIXEDACCOUNT
     */
    void insertFixedaccount(Fixedaccount fixedaccount) throws XLCardRuntimeException;

    /**
     * 修改FIXEDACCOUNT
     */
    void updateFixedaccount(Fixedaccount fixedaccount) throws XLCardRuntimeException;

    /**
     * 删除FIXEDACCOUNT
     */
    void deleteFixedaccount(long... ids) throws XLCardRuntimeException;

    /**
     * 根据LngId查询FIXEDACCOUNT
     */
    Fixedaccount findFixedaccount(long lngId);

    /**
     * 根据SelfAccountNo查询FIXEDACCOUNT
     */
    List getFixedaccountByAccountNo(String accountNo);

    /**
     * 综合查询FIXEDACCOUNT
     */
    Sheet<Fixedaccount> queryFixedaccount(Fixedaccount fixedaccount, PagedFliper flip);

    // 查总数
    int getFixedaccountViewCount(Fixedaccount fixedaccount);

    // 查列表
    List<Fixedaccount> getFixedaccountView(Fixedaccount fixedaccount, String order, int start, int limit, int totalrows);
}
