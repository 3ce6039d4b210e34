/*
 * Business-layer contract for Actcontact records, which are looked up, written and removed by
 * contactid or by an example object.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Actcontact;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//活动参与人联系信息表
public interface IActcontactBo{

    //根据主键获取活动参与人联系信息表
    public Actcontact getActcontactById(long contactid);

    //根据查询对象获取活动参与人联系信息表
    public Actcontact findActcontact(Actcontact actcontact);

    //插入活动参与人联系信息表
    public void insertActcontact(Actcontact actcontact);

    //根据主键更新活动参与人联系信息表
    public void updateActcontact(Actcontact actcontact);

    //根据主键删除活动参与人联系信息表
    public void deleteActcontactById(long... ids);
    
    //根据主键删除活动参与人联系信息表
    public void deleteActcontact(Actcontact actcontact);
    
    /**
     * Takes an example Actcontact and a PagedFliper; the Sheet it returns is the only multi-record
     * result here.
     */
    public Sheet<Actcontact> queryActcontact(Actcontact actcontact, PagedFliper pager);

}
