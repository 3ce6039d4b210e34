/*
 * Business-layer contract for Gamepay orders, with CRUD, a paged search, and a step that hands an
 * order over to gamepayok by its string id.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Gamepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IGamepayBo{

    //根据主键获取实体商品交易订单
    public Gamepay getGamepayById(long gamepayid);

    //根据查询对象获取实体商品交易订单
    public Gamepay findGamepay(Gamepay gamepay);

    //插入实体商品交易订单
    public void insertGamepay(Gamepay gamepay);

    //根据主键更新实体商品交易订单
    public void updateGamepay(Gamepay gamepay);

    //根据主键删除实体商品交易订单
    public void deleteGamepayById(long... ids);
    
    //根据主键删除实体商品交易订单
    public void deleteGamepay(Gamepay gamepay);
    
    /**
     * Paged search: returns a Sheet of Gamepay rows for the example and PagedFliper.
     */
    public Sheet<Gamepay> queryGamepay(Gamepay gamepay, PagedFliper pager);

    //gamepay和gamepayok移动
	public void doMoveGamepaytoOk(String orderid);

}
