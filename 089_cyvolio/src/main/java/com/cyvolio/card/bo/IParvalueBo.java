/*
 * Declares the service contract for Parvaluetype records: insert and update, which declare
 * XLCardRuntimeException, two delete overloads (by example object or by long varargs ids), lookup
 * by id, a full list, raw List lookups by number or by Integer value, a paged Sheet query, and two
 * arrays of JSF SelectItem options.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

/**
 * PARVALUETYPE业务接口
 * 
 */
public interface IParvalueBo {

    /**
     * 增加PARVALUETYPE
     */
    void insertParvaluetype(Parvaluetype parvaluetype) throws XLCardRuntimeException;

    /**
     * 修改PARVALUETYPE
     */
    void updateParvaluetype(Parvaluetype parvaluetype) throws XLCardRuntimeException;

    /**
     * 删除PARVALUETYPE
     */
    void deleteParvaluetype(Parvaluetype parvaluetype);

    /**
     * 删除PARVALUETYPE
     */
    void deleteParvaluetype(long... ids);

    /**
     * 根据LngId查询PARVALUETYPE
     */
    Parvaluetype findParvaluetype(long lngId);

    /**
     * 查询PARVALUETYPE
     */
    List<Parvaluetype> getAllParvaluetype();

    /**
     * 根据SelfParNo查询PARVALUETYPE
     */
    public List getParvaluetypeByParNo(String parNo);

    /**
     * 根据IntParValue查询Parvaluetype
     */
    public List getParvaluetypeByParValue(Integer parValue);

    /**
     * 综合查询PARVALUETYPE
     */
    public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype parvaluetype, PagedFliper flip);

    /**
     * Returns javax.faces SelectItem entries, the option type that JSF selection components
     * consume.
     */
    public SelectItem[] getParvaluetypes();

    /**
     * Also returns a SelectItem array.
     */
    public SelectItem[] getParvaluevalues();
}
