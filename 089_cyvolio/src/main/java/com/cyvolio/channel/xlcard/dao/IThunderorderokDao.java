/*
 * Declares data-access operations on Thunderorderok records, reachable by a numeric requestId or a
 * String orderid, plus CRUD, a paged query and moveThunderorderokToHis. IThunderorderokhisDao
 * declares the matching operations for Thunderorderokhis.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 渠道请求表查询接口
 */
public interface IThunderorderokDao {

	public Thunderorderok findThunderorderok(Thunderorderok thunderorderok);

	public Thunderorderok findThunderorderokById(long requestId);

	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok thunderorderok, PagedFliper pageInfo);

	public void insertThunderorderok(Thunderorderok thunderorderok);

	public void updateThunderorderok(Thunderorderok thunderorderok);

	public void deleteThunderorderok(Thunderorderok thunderorderok);

	public void deleteThunderorderokByIds(long... id);

	/**
	 * Keyed by a String order id, which is separate from the long requestId that
	 * findThunderorderokById uses.
	 */
	public Thunderorderok findThunderorderokByOrderid(String orderid);

	public void moveThunderorderokToHis(Thunderorderok thunderorderok);
}
