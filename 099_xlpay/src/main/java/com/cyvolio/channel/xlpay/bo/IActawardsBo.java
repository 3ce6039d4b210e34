/*
 * Business-layer contract for Actawards records, with the same CRUD shape as IActawardinfosBo.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Actawards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//奖品信息表
public interface IActawardsBo{

    //根据主键获取奖品信息表
    public Actawards getActawardsById(long awardid);

    //根据查询对象获取奖品信息表
    public Actawards findActawards(Actawards actawards);

    //插入奖品信息表
    public void insertActawards(Actawards actawards);

    //根据主键更新奖品信息表
    public void updateActawards(Actawards actawards);

    //根据主键删除奖品信息表
    public void deleteActawardsById(long... ids);
    
    //根据主键删除奖品信息表
    public void deleteActawards(Actawards actawards);
    
    /**
     * Paged search: takes an example Actawards and a PagedFliper and returns a Sheet.
     */
    public Sheet<Actawards> queryActawards(Actawards actawards, PagedFliper pager);

}
