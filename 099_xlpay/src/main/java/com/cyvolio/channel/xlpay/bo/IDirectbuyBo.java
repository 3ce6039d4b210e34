/*
 * Business-layer contract for Directbuy records, adding a GoodsExchange search and a second delete
 * entry point to the usual CRUD.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.GoodsExchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDirectbuyBo{

    //根据主键获取渠道直充购买临时订单
    public Directbuy getDirectbuyById(long directbuypaymentid);

    //根据查询对象获取渠道直充购买临时订单
    public Directbuy findDirectbuy(Directbuy directbuy);

    //插入渠道直充购买临时订单
    public void insertDirectbuy(Directbuy directbuy);

    //根据主键更新渠道直充购买临时订单
    public void updateDirectbuy(Directbuy directbuy);

    //根据主键删除渠道直充购买临时订单
    public void deleteDirectbuyById(long... ids);
    
    //根据主键删除渠道直充购买临时订单
    public void deleteDirectbuy(Directbuy directbuy);
    
    public Sheet<Directbuy> queryDirectbuy(Directbuy directbuy, PagedFliper pager);
    
    /**
     * Filters with a Directbuy example yet returns GoodsExchange rows, paged like queryDirectbuy.
     */
    public Sheet<GoodsExchange> queryAllgoodsExchange(Directbuy directbuy, PagedFliper pager);

    /**
     * Takes a whole Directbuy, like deleteDirectbuy, but under a separate name.
     */
    public void dayendDeleteDirectbuy(Directbuy data);

}
