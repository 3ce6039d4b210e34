/*
 * Declares lookup by id or example, insert, update, delete by ids or example, and paged query for
 * Inform values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IInformDao {
	public Inform getInformById(long id);

	public Inform findInform(Inform inform);

	public void insertInform(Inform inform);

	public void updateInform(Inform inform);

	public void deleteInformById(long... ids);

	public void deleteInform(Inform inform);

	/**
	 * Takes an example object as criteria together with a PagedFliper.
	 */
	public Sheet<Inform> queryInform(Inform inform, PagedFliper pager);
}
