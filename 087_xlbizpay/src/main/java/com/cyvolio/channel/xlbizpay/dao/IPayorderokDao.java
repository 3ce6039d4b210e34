/*
 * Declares data access for Payorderok records: lookup by example, id or orderid, paged queries,
 * and insert, update and delete.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//成功订单信息表
public interface IPayorderokDao {

	public Payorderok findPayorderok(Payorderok data);

	public Payorderok findPayorderokById(long id);

	public Sheet<Payorderok> queryPayorderok(Payorderok data, PagedFliper fliper);

	public void insertPayorderok(Payorderok data);

	public void updatePayorderok(Payorderok data);

	public void deletePayorderok(Payorderok data);

	public void deletePayorderokByIds(long... ids);

	/**
	 * Besides the common operations, these return single records for a summary query and a bank
	 * lookup, and updateLock writes through a Payorderok.
	 */
	public Payorderok querypayorderokSum(Payorderok data, PagedFliper fliper);

	public Payorderok queryPayorderokByOrderId(String orderid);

	public Payorderok queryPayBank(Payorderok data);

	public void updateLock(Payorderok data);
}
