/*
 * Declares lookup by id or by example, insert, update, delete by ids or by object, and a paged
 * query for Inform records.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public abstract interface IInformBo {

	public Inform getInformById(long id);

	public Inform findInform(Inform inform);

	public void insertInform(Inform inform);

	public void updateInform(Inform inform);

	public void deleteInformById(long ... ids);

	public void deleteInform(Inform inform);

	public Sheet<Inform> queryInform(Inform inform, PagedFliper pager);
}
