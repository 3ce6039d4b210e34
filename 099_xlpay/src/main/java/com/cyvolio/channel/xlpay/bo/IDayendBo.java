/*
 * Business-layer contract for Dayend records, with lookup, insert, update and delete by dayendid
 * or by example object.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//清算状态
public interface IDayendBo{

    //根据主键获取清算状态
    public Dayend getDayendById(long dayendid);

    //根据查询对象获取清算状态
    public Dayend findDayend(Dayend dayend);

    //插入清算状态
    public void insertDayend(Dayend dayend);

    //根据主键更新清算状态
    public void updateDayend(Dayend dayend);

    //根据主键删除清算状态
    public void deleteDayendById(long... ids);
    
    //根据主键删除清算状态
    public void deleteDayend(Dayend dayend);
    
    /**
     * Returns a Sheet of matches for the example Dayend, paged by the PagedFliper.
     */
    public Sheet<Dayend> queryDayend(Dayend dayend, PagedFliper pager);

}
