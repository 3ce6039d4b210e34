/*
 * Declares the Thunderorderreq service: lookup by example or id, a paged Sheet query, insert,
 * update, delete by example or ids, a move to success keyed by order id, and a delete by day
 * string returning an int.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Thunderorderreq;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * The final modifier on the operDay parameter places no requirement on implementations.
 */
public interface IThunderorderreqBo {

	/**
	 * 综合查询
	 */
	public Thunderorderreq findThunderorderreq(Thunderorderreq thunderorderreq);

	/**
	 * 通过id找
	 */
	public Thunderorderreq findThunderorderreqById(long lngId);

	/**
	 * 综合分页查询
	 */
	public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq thunderorderreq,
			PagedFliper flip);

	/**
	 * 插入
	 */
	public void insertThunderorderreq(Thunderorderreq thunderorderreq);

	/**
	 * 修改
	 */
	public void updateThunderorderreq(Thunderorderreq thunderorderreq);

	/**
	 * 删除
	 */
	public void deleteThunderorderreq(Thunderorderreq thunderorderreq);

	/**
	 * Takes long varargs ids.
	 */
	public void deleteThunderorderreqByIds(long... ids);
	
	/**
	 * Takes only an order id string, whereas the ok-record move takes the full object.
	 */
	public void moveThunderorderreqToSuccess(String orderid);
	
	//按日期删除
	public int deleteThunderorderreqTodate(final String operDay);
	
}
