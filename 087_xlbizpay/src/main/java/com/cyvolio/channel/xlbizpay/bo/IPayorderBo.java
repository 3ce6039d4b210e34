/*
 * Contract for Payorder business operations: lookups, a paged query, insert, update, deletes by
 * example or ids, and movePayOrderToSuccess, which takes a Payorderok and also returns a
 * Payorderok.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IPayorderBo{
	
	
	public Payorder findPayorder(Payorder data);
	
	public Payorder findPayorderById(long id) ;
	
	public Sheet<Payorder> queryPayorder(Payorder data, PagedFliper pager);
	
	public void insertPayorder(Payorder data) ;
	
	public void updatePayorder(Payorder data);
	
	public void deletePayorder(Payorder data);
	
	public void deletePayorderByIds(long... ids);
	
	/**
	 * 将支付订单从 payorder 表移动到payorderok表
	 * @param payOrder
	 */
	public Payorderok movePayOrderToSuccess(Payorderok payOrder);
}
