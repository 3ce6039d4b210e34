/*
 * Business-layer contract for Actawardinfos records: single-record lookup, insert, update and
 * delete, keyed by a long id or an example object.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Actawardinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//奖品信息表参与人
public interface IActawardinfosBo{

    //根据主键获取奖品信息表参与人
    public Actawardinfos getActawardinfosById(long awardid);

    //根据查询对象获取奖品信息表参与人
    public Actawardinfos findActawardinfos(Actawardinfos actawardinfos);

    //插入奖品信息表参与人
    public void insertActawardinfos(Actawardinfos actawardinfos);

    //根据主键更新奖品信息表参与人
    public void updateActawardinfos(Actawardinfos actawardinfos);

    //根据主键删除奖品信息表参与人
    public void deleteActawardinfosById(long... ids);
    
    //根据主键删除奖品信息表参与人
    public void deleteActawardinfos(Actawardinfos actawardinfos);
    
    /**
     * The only method returning many records, as a Sheet built from the example object and a
     * PagedFliper.
     */
    public Sheet<Actawardinfos> queryActawardinfos(Actawardinfos actawardinfos, PagedFliper pager);

}
