/*
 * Declares data-access operations on Inform records: reads and deletes by numeric id or through an
 * Inform value object, inserts, updates, and a paged Sheet query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 通知反馈表查询接口
 */
public interface IInformDao {

	public Inform getInformById(long id);

	public Inform findInform(Inform inform);

	public void insertInform(Inform inform);

	public void updateInform(Inform inform);

	public void deleteInformById(long... id);

	public void deleteInform(Inform inform);

	public Sheet<Inform> queryInform(Inform inform, PagedFliper pageInfo);

}
