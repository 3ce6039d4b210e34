/*
 * Declares insert, update, delete, find-by-id and paged query for Ext99billok values, in the shape
 * of IExt99billDao without its order-id and latest lookups.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExt99billokDao
{

    public void insertExt99billok(Ext99billok ext99billok);

    public void updateExt99billok(Ext99billok ext99billok);

    public void deleteExt99billok(long... ids);

    public Ext99billok findExt99billok(long id);

    public Sheet<Ext99billok> queryExt99billok(Ext99billok ext99billok, PagedFliper pager);
}
