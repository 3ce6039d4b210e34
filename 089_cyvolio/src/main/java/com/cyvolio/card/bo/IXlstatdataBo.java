/*
 * Declares the read-only Xlstatdata service: lookup by id or example, a paged Sheet query, a List
 * lookup by key string, and a String of chart data built from the same example and PagedFliper.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Xlstatdata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * No method here inserts, updates or deletes.
 */
public interface IXlstatdataBo {
    /**
     * 通过ID查询
     */
    public Xlstatdata getXlstatdataById(long id);

    /**
     * 综合查询
     */
    public Xlstatdata findXlstatdata(Xlstatdata xlstatdata);

    /**
     * 综合分页查询
     */
    public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata xlstatdata, PagedFliper flip);

    /**
     * 通过名称查询
     */
    public List<Xlstatdata> queryStatKeys(String key);

    /**
     * 获取每日流量使用情况的flashchar数据
     */
    public String getDailyFlashChar(Xlstatdata xlstatdata, PagedFliper flip);
}
