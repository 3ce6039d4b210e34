/*
 * Declares the Rechargeexception service: lookup by id or by example, insert, update, delete by
 * ids or by example, and a paged Sheet query, plus a call method and five recharge methods for
 * card, direct pay, Ext99bill, Extyeepay and Extalipay. All of these take the same
 * Rechargeexception and return nothing.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * deleteRechargeexceptionById takes long varargs named lngId.
 */
public interface IRechargeexceptionBo {

	/**
	 * 根据ID查
	 */
	public Rechargeexception getRechargeexceptionById(long lngId);

	/**
	 * 综合查询
	 */
	public Rechargeexception findRechargeexception(Rechargeexception rechargeexception);

	/**
	 * 插入
	 */
	public void insertRechargeexception(Rechargeexception rechargeexception);

	/**
	 * 修改
	 */
	public void updateRechargeexception(Rechargeexception rechargeexception);

	/**
	 * 根据ID删除
	 */
	public void deleteRechargeexceptionById(long... lngId);

	/**
	 * 综合条件删除
	 */
	public void deleteRechargeexception(Rechargeexception rechargeexception);

	/**
	 * 综合条件分页排序查询
	 */
	public Sheet<Rechargeexception> queryRechargeexception(
			Rechargeexception rechargeexception, PagedFliper pagedFliper);

	/**
	 * Takes a single Rechargeexception and returns nothing.
	 */
	public void callRechargeexception(Rechargeexception rechargeexception);

	/**
	 * Card recharge entry point.
	 */
	public void doCardRecharge(Rechargeexception rechargeexception);

	/**
	 * Direct-pay recharge entry point.
	 */
	public void doDirectPayRecharge(Rechargeexception rechargeexception);

	/**
	 * Ext99bill recharge entry point.
	 */
	public void doExt99billRecharge(Rechargeexception rechargeexception);

	/**
	 * Extyeepay recharge entry point; the method name spells it extyeepayecharge, and
	 * implementations must match it exactly.
	 */
	public void doExtyeepayecharge(Rechargeexception rechargeexception);

	/**
	 * Extalipay recharge entry point.
	 */
	public void doExtalipayRecharge(Rechargeexception rechargeexception);


}
