/*
 * Business-layer contract for Directbuyok records that goes beyond CRUD: it declares the calls
 * that run a direct purchase, commit it or roll it back, query its remote status, and set its
 * goods status.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xldirectbuy.DirectbuyReturn;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.DirectbuyExecute;
import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IDirectbuyokBo{

    //根据主键获取渠道直充购买添加迅雷币成功表
    public Directbuyok getDirectbuyokById(long directbuyokpaymentid);

    //根据查询对象获取渠道直充购买添加迅雷币成功表
    public Directbuyok findDirectbuyok(Directbuyok directbuyok);

    //插入渠道直充购买添加迅雷币成功表
    public void insertDirectbuyok(Directbuyok directbuyok);

    //根据主键更新渠道直充购买添加迅雷币成功表
    public void updateDirectbuyok(Directbuyok directbuyok);

    //根据主键删除渠道直充购买添加迅雷币成功表
    public void deleteDirectbuyokById(long... ids);
    
    //根据主键删除渠道直充购买添加迅雷币成功表
    public void deleteDirectbuyok(Directbuyok directbuyok);
    
    public Sheet<Directbuyok> queryDirectbuyok(Directbuyok directbuyok, PagedFliper pager);

    //调用渠道的直充接口
    public DirectbuyExecute callDirectbuy(Directbuy directbuy);
    //调用thunder回滚接口
    public 	String doRollbackThunder(Directbuy directbuy);
    //调用thunder提交接口
	public Directbuyok doCommitThunder(Directbuy directbuy);
	//对directbuyok账务提交
	public String doCommitDirectbuyok(Directbuyok data);
    
    /**
     * Returns a plain List filtered by the example, not a paged Sheet.
     */
    public List<Directbuyok> dayendDirectbuyok(Directbuyok directbuyok);
    
    /**
     * Returns a DirectbuyReturn, the reply type whose code GamepayokBoImpl compares with "00" when
     * checking an order.
     */
    public DirectbuyReturn doQueryDirectbuyOrder(Directbuy data);
    
    /**
     * Takes a Directbuy, while the next method takes a Directbuyok; neither returns anything.
     */
    public void callDirectbuyexception(Directbuy directbuy);

    public void callDirectbuyokexception(Directbuyok directbuy);

	/* 直接置为W状态 */
	public void doDirectbuyGoodsWaiting(Directbuy directbuy);

	/* 置为Ｎ状态 */
	public void doDirectbuyRollbackNo(Directbuy directbuy);

	/* 置为X状态 */
	public void doDirectbuyFrozeWaiting(Directbuy directbuy);

	/* 置为Ｎ状态 */
	public void doDirectbuyokThunderpayNo(Directbuyok directbuy);
	
	/**
	 * Takes the record plus an outchargeid string; doCheckfails2 does the same for a Directbuyok.
	 */
	public void doCheckfails(Directbuy data, String outchargeid);

	public void doCheckfails2(Directbuyok dataok, String outchargeid);
}
