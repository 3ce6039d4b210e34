/*
 * Business-layer contract for Dayendcontrol records: lookup by dayid or example object, insert,
 * update, and deletion by ids or by object.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Dayendcontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//清算文件对账控制表
public interface IDayendcontrolBo{

    //根据主键获取清算文件对账控制表
    public Dayendcontrol getDayendcontrolById(long dayid);

    //根据查询对象获取清算文件对账控制表
    public Dayendcontrol findDayendcontrol(Dayendcontrol dayendcontrol);

    //插入清算文件对账控制表
    public void insertDayendcontrol(Dayendcontrol dayendcontrol);

    //根据主键更新清算文件对账控制表
    public void updateDayendcontrol(Dayendcontrol dayendcontrol);

    //根据主键删除清算文件对账控制表
    public void deleteDayendcontrolById(long... ids);
    
    //根据主键删除清算文件对账控制表
    public void deleteDayendcontrol(Dayendcontrol dayendcontrol);
    
    /**
     * The only search yielding several rows, returned as a Sheet for the given example and
     * PagedFliper.
     */
    public Sheet<Dayendcontrol> queryDayendcontrol(Dayendcontrol dayendcontrol, PagedFliper pager);

}
