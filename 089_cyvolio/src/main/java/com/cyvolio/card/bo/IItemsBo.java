package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * ITEMS业务接口
 * 
 */
public interface IItemsBo {

    /**
     * 增加ITEMS
     */
    void insertItems(Items items) throws XLCardRuntimeException;

    /**
     * 修改ITEMS
     */
    void updateItems(Items items) throws XLCardRuntimeException;

    /**
     * 删除ITEMS
     */
    void deleteItems(long... ids) throws XLCardRuntimeException;

    /**
     * 根据LngId查询ITEMS
     */
    Items findItems(long lngId);

    /**
     * 根据ItemNo查询ITEMS
     */
    List getItemsByItemNo(String itemNo);

    /**
     * 综合查询ITEMS
     */
    Sheet<Items> queryItems(Items items, PagedFliper flip);
}
