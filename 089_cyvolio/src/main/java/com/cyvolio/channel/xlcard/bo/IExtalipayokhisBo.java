/*
 * Declares the operations for Extalipayokhis records: fetch by id or by example object, insert,
 * update, delete by ids or by object, and a paged query. None declare an exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExtalipayokhisBo {

	public Extalipayokhis getExtalipayokhisById(long id);

	public Extalipayokhis findExtalipayokhis(Extalipayokhis extalipayokhis);

	public void insertExtalipayokhis(Extalipayokhis extalipayokhis);

	public void updateExtalipayokhis(Extalipayokhis extalipayokhis);

	public void deleteExtalipayokhisById(long ... ids);

	public void deleteExtalipayokhis(Extalipayokhis extalipayokhis);
	
	public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis extalipayokhis, PagedFliper pager);
	
}
