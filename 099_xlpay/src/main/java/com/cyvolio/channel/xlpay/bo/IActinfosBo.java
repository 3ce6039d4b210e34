/*
 * Business-layer contract for Actinfos records, keyed by a long actid or matched by an example
 * object.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//活动信息表
public interface IActinfosBo{

    //根据主键获取活动信息表
    public Actinfos getActinfosById(long actid);

    //根据查询对象获取活动信息表
    public Actinfos findActinfos(Actinfos actinfos);

    //插入活动信息表
    public void insertActinfos(Actinfos actinfos);

    //根据主键更新活动信息表
    public void updateActinfos(Actinfos actinfos);

    //根据主键删除活动信息表
    public void deleteActinfosById(long... ids);
    
    //根据主键删除活动信息表
    public void deleteActinfos(Actinfos actinfos);
    
    /**
     * Multi-record search returning a Sheet for the example object and PagedFliper.
     */
    public Sheet<Actinfos> queryActinfos(Actinfos actinfos, PagedFliper pager);

}
