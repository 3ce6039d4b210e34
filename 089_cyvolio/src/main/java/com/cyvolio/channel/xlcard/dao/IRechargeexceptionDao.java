/*
 * Declares data-access operations on Rechargeexception records: reads and deletes by numeric id or
 * through a Rechargeexception value object, inserts, updates, and a paged Sheet query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 异常充值记录查询接口
 */
public interface IRechargeexceptionDao {

	public Rechargeexception getRechargeexceptionById(long id);

	public Rechargeexception findRechargeexception(Rechargeexception rechargeexception);

	public void insertRechargeexception(Rechargeexception rechargeexception);

	public void updateRechargeexception(Rechargeexception rechargeexception);

	/**
	 * Varargs ids, so one call may name several records, or none.
	 */
	public void deleteRechargeexceptionById(long... id);

	public void deleteRechargeexception(Rechargeexception rechargeexception);

	public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception rechargeexception, PagedFliper pageInfo);
}
