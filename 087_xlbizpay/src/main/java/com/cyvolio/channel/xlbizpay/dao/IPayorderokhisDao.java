/*
 * Declares data access for Payorderokhis records: lookup by example or id, paged queries, insert,
 * update and delete, and a single-record summary query.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Payorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//成功订单信息历史表
public interface IPayorderokhisDao {

	public Payorderokhis findPayorderokhis(Payorderokhis data);

	public Payorderokhis findPayorderokhisById(long id);

	public Sheet<Payorderokhis> queryPayorderokhis(Payorderokhis data, PagedFliper fliper);

	public void insertPayorderokhis(Payorderokhis data);

	public void updatePayorderokhis(Payorderokhis data);

	public void deletePayorderokhis(Payorderokhis data);

	public void deletePayorderokhisByIds(long... ids);
	
	/**
	 * Takes a Payorderokhis filter but pages its results as Payorderok objects, unlike
	 * queryPayorderokhis.
	 */
	public Sheet<Payorderok> querypayorderokhisTo(Payorderokhis data, PagedFliper fliper);
	
	public Payorderokhis querypayorderokhisSum(Payorderokhis data, PagedFliper fliper);
}
