/*
 * Declares the operations for Extyeepayokhis records: fetch by id or by example object, insert,
 * update, delete by ids or by object, and a paged query. None declare an exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExtyeepayokhisBo {

	public Extyeepayokhis getExtyeepayokhisById(long id);

	public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void insertExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void updateExtyeepayokhis(Extyeepayokhis extyeepayokhis);

	public void deleteExtyeepayokhisById(long ... ids);

	public void deleteExtyeepayokhis(Extyeepayokhis extyeepayokhis);
	
	public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis extyeepayokhis, PagedFliper pager);
	
}
