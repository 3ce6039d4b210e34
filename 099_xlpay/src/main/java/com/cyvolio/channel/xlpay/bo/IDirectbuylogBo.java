/*
 * Business-layer contract for Directbuylog records, keyed by a long seqid, with single-record CRUD
 * and a paged search.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Directbuylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDirectbuylogBo{

    //根据主键获取渠道直充购买日志
    public Directbuylog getDirectbuylogById(long seqid);

    //根据查询对象获取渠道直充购买日志
    public Directbuylog findDirectbuylog(Directbuylog directbuylog);

    //插入渠道直充购买日志
    public void insertDirectbuylog(Directbuylog directbuylog);

    //根据主键更新渠道直充购买日志
    public void updateDirectbuylog(Directbuylog directbuylog);

    //根据主键删除渠道直充购买日志
    public void deleteDirectbuylogById(long... ids);
    
    //根据主键删除渠道直充购买日志
    public void deleteDirectbuylog(Directbuylog directbuylog);
    
    /**
     * Returns the matching Directbuylog rows as a Sheet, paged by the PagedFliper.
     */
    public Sheet<Directbuylog> queryDirectbuylog(Directbuylog directbuylog, PagedFliper pager);

}
