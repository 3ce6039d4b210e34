/*
 * Declares storage, lookup by id or item number, and paged query operations for Items values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IItemsDao
{

    public void insertItems(Items items);

    public void updateItems(Items items);

    public void deleteItems(long... itemsIds);

    public Items findItems(long itemsId);

    /**
     * Returns a raw List, so callers must cast its elements.
     */
    public List getItemsByItemNo(String itemNo);

    public Sheet<Items> queryItems(Items items, PagedFliper pager);
}
