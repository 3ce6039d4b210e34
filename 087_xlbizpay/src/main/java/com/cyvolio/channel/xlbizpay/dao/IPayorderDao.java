/*
 * Declares data access for Payorder records: lookup by example or id, a paged Sheet query, and
 * insert, update and delete by object or id list.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//订单流水表
public interface IPayorderDao {

	public Payorder findPayorder(Payorder data);

	public Payorder findPayorderById(long id);

	public Sheet<Payorder> queryPayorder(Payorder data,PagedFliper fliper);

	public void insertPayorder(Payorder data);

	public void updatePayorder(Payorder data);

	public void deletePayorder(Payorder data);

	public void deletePayorderByIds(long... ids);
	
}
