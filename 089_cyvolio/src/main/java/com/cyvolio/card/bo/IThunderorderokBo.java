/*
 * Declares the Thunderorderok service: lookup by example, id or order id, a paged Sheet query,
 * insert, update, delete by example or ids, and a move of a record to the history records.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderorderokBo {

	/**
	 * 综合查询
	 */
	public Thunderorderok findThunderorderok(Thunderorderok thunderorderok);

	/**
	 * Takes a long id.
	 */
	public Thunderorderok findThunderorderokById(long lngId);

	/**
	 * 综合分页查询
	 */
	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok thunderorderok, PagedFliper flip);

	/**
	 * 插入
	 */
	public void insertThunderorderok(Thunderorderok thunderorderok);

	/**
	 * 修改
	 */
	public void updateThunderorderok(Thunderorderok thunderorderok);

	/**
	 * 删除
	 */
	public void deleteThunderorderok(Thunderorderok thunderorderok);

	/**
	 * Takes long varargs ids.
	 */
	public void deleteThunderorderokByIds(long... ids);
	
	/**
	 * Returns a single record for an order id string.
	 */
	public Thunderorderok findThunderorderokByOrderid(String orderId);
	
	/**
	 * Takes the whole record, not an id.
	 */
	public void moveThunderorderokToHis(Thunderorderok orderOk);
}
