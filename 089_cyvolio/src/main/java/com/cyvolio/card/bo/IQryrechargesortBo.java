/*
 * Declares the Qryrechargesort service: insert, update and remove declare Exception, lookup takes
 * a boxed Long id, and a count method pairs with a list method taking order, start, end row and
 * limit so callers can page. A ranking-page generator is also void and declares Exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Qryrechargesort;

import java.util.List;

/**
 * Both the count and list methods take the same example object.
 */
public interface IQryrechargesortBo {

    /**
     * 插入
     */
    public void insertQryrechargesort(Qryrechargesort qryrechargesort) throws Exception;

    /**
     * 修改
     */
    public void updateQryrechargesort(Qryrechargesort qryrechargesort) throws Exception;

    /**
     * 删除
     */
    public void removeQryrechargesort(Long lngid) throws Exception;

    /**
     * 通过ID查询
     */
    public Qryrechargesort getQryrechargesortById(Long lngid);

    // 通过条件求列表数量
    public int getQryrechargesortViewCount(Qryrechargesort qryrechargesort);

    /**
     * 通过条件查询
     */
    public List<Qryrechargesort> getQryrechargesortView(Qryrechargesort qryrechargesort, String orderBy, int startIndex, int endRow,
            int limit);

    // 生成排行榜页面
    public void generatePaihangPages() throws Exception;

}
