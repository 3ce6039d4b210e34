/*
 * Declares data-access operations on Extalipayok records, reached by numeric id or through an
 * Extalipayok value object, with a paged Sheet query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 支付宝通知表查询接口
 */
public interface IExtalipayokDao {

	public Extalipayok getExtalipayokById(long id);

	public Extalipayok findExtalipayok(Extalipayok extalipayok);

	public void insertExtalipayok(Extalipayok extalipayok);

	public void updateExtalipayok(Extalipayok extalipayok);

	/**
	 * Varargs id list, so one call may name several records.
	 */
	public void deleteExtalipayokById(long... id);

	public void deleteExtalipayok(Extalipayok extalipayok);

	public Sheet<Extalipayok> queryExtalipayok(Extalipayok extalipayok, PagedFliper pageInfo);

}
