/*
 * Declares lookup by id or by example, insert, update, delete by ids or by object, and a paged
 * query for Extyeepayok records.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IExtyeepayokBo {

	public Extyeepayok getExtyeepayokById(long id);

	public Extyeepayok findExtyeepayok(Extyeepayok extyeepayok);

	public void insertExtyeepayok(Extyeepayok extyeepayok);

	public void updateExtyeepayok(Extyeepayok extyeepayok);

	public void deleteExtyeepayokById(long ... ids);

	public void deleteExtyeepayok(Extyeepayok extyeepayok);
	
	public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok extyeepayok, PagedFliper pager);

}
