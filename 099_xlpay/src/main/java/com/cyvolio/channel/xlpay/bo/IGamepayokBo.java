/*
 * Business-layer contract for Gamepayok orders; GamepayokBoImpl implements it, delegating CRUD to
 * a DAO and adding game delivery.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Gamepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IGamepayokBo{

    //根据主键获取实体商品充值成功订单
    public Gamepayok getGamepayokById(long gamepayid);

    //根据查询对象获取实体商品充值成功订单
    public Gamepayok findGamepayok(Gamepayok gamepayok);

    //插入实体商品充值成功订单
    public void insertGamepayok(Gamepayok gamepayok);

    //根据主键更新实体商品充值成功订单
    public void updateGamepayok(Gamepayok gamepayok);

    //根据主键删除实体商品充值成功订单
    public void deleteGamepayokById(long... ids);
    
    //根据主键删除实体商品充值成功订单
    public void deleteGamepayok(Gamepayok gamepayok);
    
    public Sheet<Gamepayok> queryGamepayok(Gamepayok gamepay, PagedFliper pager);

    /**
     * Takes the order id as a string; the implementation looks the order up by gamepayid and
     * throws if none exists.
     */
    public void doRechareGame(String orderid);

    public Gamepayok queryGamepayokSum(Gamepayok gamepay);
    
    /**
     * Returns a count of orders with the given remark.
     */
    public int countGamepayokByRemark(String remark);

}
