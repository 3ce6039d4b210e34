/*
 * Declares storage and lookup operations for Parvaluetype values, including two overloaded deletes
 * and lookups by par number or par value.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IParvalueDao
{

    public void insertParvaluetype(Parvaluetype parvaltype);

    public void updateParvaluetype(Parvaluetype parvaltype);

    /**
     * Overloads the varargs delete below; passing a literal null matches both, so it needs a cast
     * to pick one.
     */
    public void deleteParvaluetype(Parvaluetype condition);

    public void deleteParvaluetype(long... ids);

    public Parvaluetype findParvaluetype(long parvalueId);

    public List<Parvaluetype> getAllParvaluetype();

    public List getParvaluetypeByParNo(String parNo);

    /**
     * Takes a boxed Integer, so null can be passed; the raw List return needs casting.
     */
    public List getParvaluetypeByParValue(Integer parvalue);

    public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype condition, PagedFliper pager);
}
