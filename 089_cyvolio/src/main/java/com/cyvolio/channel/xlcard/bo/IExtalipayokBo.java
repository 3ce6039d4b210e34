/*
 * Declares lookup by id or by example, insert, update, delete by ids or by object, and a paged
 * query for Extalipayok records.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExtalipayokBo {

	public Extalipayok getExtalipayokById(long id);

	public Extalipayok findExtalipayok(Extalipayok extalipayok);

	public void insertExtalipayok(Extalipayok extalipayok);

	public void updateExtalipayok(Extalipayok extalipayok);

	public void deleteExtalipayokById(long ... ids);

	public void deleteExtalipayok(Extalipayok extalipayok);
	
	public Sheet<Extalipayok> queryExtalipayok(Extalipayok extalipayok, PagedFliper pager);

}
