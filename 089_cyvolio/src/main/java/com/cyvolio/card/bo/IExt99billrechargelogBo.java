package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * EXT99BILLRECHARGELOG业务接口
 * 
 */
public interface IExt99billrechargelogBo {

    /**
     * 增加EXT99BILLRECHARGELOG
     */
    void insertExt99billrechargelog(Ext99billrechargelog ext99billrechargelog) throws XLCardRuntimeException;

    /**
     * 修改EXT99BILLRECHARGELOG
     */
    void updateExt99billrechargelog(Ext99billrechargelog ext99billrechargelog) throws XLCardRuntimeException;

    /**
     * 删除EXT99BILLRECHARGELOG
     */
    void deleteExt99billrechargelog(long... ids) throws XLCardRuntimeException;

    /**
     * 根据LngId查询EXT99BILLRECHARGELOG
     */
    Ext99billrechargelog findExt99billrechargelog(long lngId);

    /**
     * 综合查询EXT99BILLRECHARGELOG
     */
    Sheet<Ext99billrechargelog> queryExt99billrechargelog(Ext99billrechargelog ext99billrechargelog, PagedFliper flip);
}
