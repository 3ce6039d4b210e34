/*
 * Declares the operations for Thunderorderok records. It has find by example, by id or by order
 * id, a paged query, insert, update, delete by object or by ids, and a move of a record into
 * history.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IThunderorderokBo {
	
	public Thunderorderok findThunderorderok(Thunderorderok thunderorderok) ;
	
	public Thunderorderok findThunderorderokById(long id);
	
	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok thunderorderokq, PagedFliper pager) ;
	
	public void insertThunderorderok(Thunderorderok thunderorderok);
	
	public void updateThunderorderok(Thunderorderok thunderorderok);
	
	public void deleteThunderorderok(Thunderorderok thunderorderok);
	
	public void deleteThunderorderokByIds(long ... ids);
	
	/**
	 * Returns a single Thunderorderok for the order id, whereas the order-id lookups for payment
	 * records return lists.
	 */
	public Thunderorderok findThunderorderokByOrderid(String orderid);
	
	/**
	 * 移动到History表
	 * @param thunderorderok
	 */
	public void moveThunderorderokToHis(Thunderorderok thunderorderok);

}
