/*
 * Contract for Lei payment-type info records: find by example or by id, page through matches with
 * a PagedFliper, and insert, update or delete single records or several ids at once.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILeipaytypeinfoDao {
	public Lei_paytypeinfo findLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	public Lei_paytypeinfo findLeipaytypeinfoById(long id);

	public Sheet<Lei_paytypeinfo> queryLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo, PagedFliper pagedFliper);

	public void insertLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	public void updateLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	public void deleteLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	public void deleteLeipaytypeinfoByIds(long... ids);
}
