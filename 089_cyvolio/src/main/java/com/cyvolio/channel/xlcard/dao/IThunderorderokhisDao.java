/*
 * Declares data-access operations on Thunderorderokhis records, mirroring the find, query, insert,
 * update and delete set of IThunderorderokDao. It adds a second paged query that takes the same
 * arguments as queryThunderorderokhis.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 渠道请求历史表查询接口
 */
public interface IThunderorderokhisDao {

	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis thunderorderokhis);

	public Thunderorderokhis findThunderorderokhisById(long requestId);

	public Sheet<Thunderorderokhis> queryThunderorderokhis(Thunderorderokhis thunderorderokhis, PagedFliper pageInfo);

	public void insertThunderorderokhis(Thunderorderokhis thunderorderokhis);

	public void updateThunderorderokhis(Thunderorderokhis thunderorderokhis);

	public void deleteThunderorderokhis(Thunderorderokhis thunderorderokhis);

	/**
	 * Varargs ids, so one call may delete several records; with no arguments the array is empty.
	 */
	public void deleteThunderorderokhisByIds(long... id);

	/**
	 * 查询交易记录时使用，只查询6个月之内的数据
	 * 
	 * @param thunderorderokhis
	 * @param pageInfo
	 * @return
	 */
	public Sheet<Thunderorderokhis> queryThunderorderokhisInHalfyear(Thunderorderokhis thunderorderokhis,
			PagedFliper pageInfo);

}
