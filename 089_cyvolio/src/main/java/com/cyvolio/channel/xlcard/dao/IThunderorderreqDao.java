/*
 * Declares data-access operations on Thunderorderreq records: reads by value object or numeric
 * requestId, a paged query, insert, update, and several delete forms.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 渠道请求表查询接口
 */
public interface IThunderorderreqDao {

	public Thunderorderreq findThunderorderreq(Thunderorderreq thunderorderreq);

	public Thunderorderreq findThunderorderreqById(long requestId);

	public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq thunderorderreq, PagedFliper pageInfo);

	public void insertThunderorderreq(Thunderorderreq thunderorderreq);

	public void updateThunderorderreq(Thunderorderreq thunderorderreq);

	public void deleteThunderorderreq(Thunderorderreq thunderorderreq);

	public void deleteThunderorderreqByIds(long... id);

	public void deleteThunderorderreqById(long id);

	/**
	 * Still public, as every interface member is. Unlike the void deletes, it returns an int and
	 * takes the date as a String.
	 */
	int deleteThunderorderreqTodate(String date);
}
