/*
 * Declares the operations for Rechargeexception records. It has fetch by id or by example object,
 * insert, update, delete by ids or by object, and a paged query. It also declares a
 * callRechargeexception entry point and one recharge method per channel: card, direct pay,
 * Ext99bill, Extyeepay and Extalipay. Every method takes the Rechargeexception record, or ids or a
 * pager, and none declares an exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * @说明 快充异常平衡账处理
 */

public abstract interface IRechargeexceptionBo {
	public Rechargeexception getRechargeexceptionById(long id);

	public Rechargeexception findRechargeexception(Rechargeexception rechargeexception);

	public void insertRechargeexception(Rechargeexception rechargeexception);

	public void updateRechargeexception(Rechargeexception rechargeexception);

	public void deleteRechargeexceptionById(long ... ids);

	public void deleteRechargeexception(Rechargeexception rechargeexception);

	public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception rechargeexception, PagedFliper pager);
	
	/**
	 * Each method from here on takes the whole Rechargeexception and returns nothing.
	 */
	public void callRechargeexception(Rechargeexception rechargeexception);

	public void doCardRecharge(Rechargeexception rechargeexception);

	public void doDirectPayRecharge(Rechargeexception rechargeexception);

	public void doExt99billRecharge(Rechargeexception rechargeexception);

	public void doExtyeepayecharge(Rechargeexception rechargeexception);

	public void doExtalipayRecharge(Rechargeexception rechargeexception);
}
